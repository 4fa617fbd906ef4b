// Stand-in for the StyleableToast library (com.muddzdev.styleabletoast), which no registry here
// serves. Only the members MainActivity calls: it shows a plain android.widget.Toast with the text.
package com.muddzdev.styleabletoast;

import android.content.Context;
import android.widget.Toast;

public class StyleableToast {

    private final Toast toast;

    private StyleableToast(Toast toast) {
        this.toast = toast;
    }

    public static StyleableToast makeText(Context context, String text, int style) {
        // Ignores style, unlike the real library.
        return new StyleableToast(Toast.makeText(context, text, Toast.LENGTH_LONG));
    }

    public void show() {
        toast.show();
    }
}
