/*
 * Declares the success callbacks ColumnSuggestPresenter makes, on top of ListDataView's list and
 * tap calls. The default bodies do nothing, so a view overrides only the ones it needs.
 */
package h.app.core.mvp.contract;

import com.app.hongxinglin.ui.model.entity.AgreementBean;

import h.app.core.mvp.listener.ListDataView;

public interface CurriculumView extends ListDataView {

    default void onGetRefundTip(AgreementBean agreementBean) {
    }

    default void onAddContentMessageSuccess() {
    }

    /** position: the adapter position of the row whose like changed. */
    default void onEvaluateLikeStatus(int position) {
    }
}
