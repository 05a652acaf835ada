// Stand-in for the support library's alert-dialog builder under its shrunk name, as the app calls
// it; hands on to android.app.AlertDialog.Builder.
package android.support.v7.app.j;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class a_2 {

    private final AlertDialog.Builder builder;

    public a_2(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** Title. */
    public a_2 a(String title) {
        builder.setTitle(title);
        return this;
    }

    /** Single-choice items. */
    public a_2 a(String[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        builder.setSingleChoiceItems(items, checkedItem, listener);
        return this;
    }

    /** Positive button. */
    public a_2 a(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /** Positive button. */
    public a_2 a(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    /** Message. */
    public a_2 b(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    /** Negative button. */
    public a_2 b(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    /** Shows the dialog. */
    public AlertDialog e() {
        return builder.show();
    }
}
