/*
 * Builds a dialog in code, with no title bar, that holds a hinted text field above a submit
 * button. Each tap passes the field's current text to the callback, and that text may be empty.
 */
package h.app.core.mvp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A text field and a submit button that hands the text to the callback. */
public class RefundDialog extends Dialog {

    /**
     * Takes a Kotlin function type, so a Java lambda passed here must return Unit.INSTANCE.
     */
    public RefundDialog(Activity activity, Function1<String, Unit> callback) {
        super(activity);
        // Must come before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        EditText editText = new EditText(activity);
        editText.setHint("写下你的留言");
        Button submitButton = new Button(activity);
        submitButton.setText("提交");
        // The dialog does not dismiss itself, so each further tap sends the text again.
        submitButton.setOnClickListener(v -> callback.invoke(editText.getText().toString()));
        layout.addView(editText);
        layout.addView(submitButton);
        setContentView(layout);
    }
}
