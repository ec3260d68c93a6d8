/*
 * A fieldless class whose type alone selects CurriculumAgreementType for a row.
 */
package com.app.hongxinglin.ui.model.entity;

public class CurriculumAgreement {
}
