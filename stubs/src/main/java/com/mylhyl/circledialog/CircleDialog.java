// Stand-in for CircleDialog (com.mylhyl:circleDialog, not served by any registry here): an android.app.AlertDialog inside an androidx DialogFragment.
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.view.a.n;

/**
 * The app calls the builder through the names the library shipped with. What the callers show:
 * ec(title), ed(message), a(text, listener) the confirm button, b(text, listener) the cancel
 * button, aH(cancelable), show(fm) / b(fm) shows it. With a(text, n) the dialog holds a text
 * input and stays open while n answers false. The other setters of the input chain (aI, aJ, aK,
 * cH, cI, ee, ef) are kept but change nothing here.
 */
public final class CircleDialog {
    private CircleDialog() {
    }

    public static class Builder {
        String title;
        String message;
        String positiveText;
        View.OnClickListener positiveListener;
        n inputListener;
        String negativeText;
        View.OnClickListener negativeListener;
        boolean cancelable = true;
        boolean aI;
        boolean aJ;
        boolean aK;
        int cH;
        int cI;
        String ee;
        String ef;

        public Builder ec(String title) {
            this.title = title;
            return this;
        }

        public Builder ed(String message) {
            this.message = message;
            return this;
        }

        public Builder a(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            inputListener = null;
            return this;
        }

        public Builder a(String text, n listener) {
            positiveText = text;
            inputListener = listener;
            positiveListener = null;
            return this;
        }

        public Builder b(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder aH(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder aI(boolean value) {
            aI = value;
            return this;
        }

        public Builder aJ(boolean value) {
            aJ = value;
            return this;
        }

        public Builder aK(boolean value) {
            aK = value;
            return this;
        }

        public Builder cH(int value) {
            cH = value;
            return this;
        }

        public Builder cI(int value) {
            cI = value;
            return this;
        }

        public Builder ee(String value) {
            ee = value;
            return this;
        }

        public Builder ef(String value) {
            ef = value;
            return this;
        }

        /** Shows the dialog and returns its fragment. */
        public DialogFragment b(FragmentManager manager) {
            return show(manager);
        }

        public DialogFragment show(FragmentManager manager) {
            DialogFragmentImpl fragment = new DialogFragmentImpl();
            fragment.builder = this;
            fragment.setCancelable(cancelable);
            fragment.show(manager, "circleDialog");
            return fragment;
        }
    }

    /** Public with a no-argument constructor so the fragment manager can restore it; a restored one closes itself. */
    public static class DialogFragmentImpl extends DialogFragment {
        Builder builder;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (builder == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
                return new Dialog(requireContext());
            }
            AlertDialog.Builder alert = new AlertDialog.Builder(requireContext());
            if (builder.title != null) {
                alert.setTitle(builder.title);
            }
            if (builder.message != null) {
                alert.setMessage(builder.message);
            }
            EditText input = null;
            if (builder.inputListener != null) {
                input = new EditText(requireContext());
                alert.setView(input);
            }
            if (builder.positiveText != null) {
                alert.setPositiveButton(builder.positiveText, null);
            }
            if (builder.negativeText != null) {
                alert.setNegativeButton(builder.negativeText, null);
            }
            AlertDialog dialog = alert.create();
            dialog.setCanceledOnTouchOutside(builder.cancelable);
            final EditText field = input;
            dialog.setOnShowListener(d -> {
                Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (positive != null) {
                    positive.setOnClickListener(v -> {
                        if (builder.inputListener != null) {
                            if (builder.inputListener.a(field.getText().toString(), v)) {
                                dismissAllowingStateLoss();
                            }
                        } else {
                            dismissAllowingStateLoss();
                            if (builder.positiveListener != null) {
                                builder.positiveListener.onClick(v);
                            }
                        }
                    });
                }
                Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (negative != null) {
                    negative.setOnClickListener(v -> {
                        dismissAllowingStateLoss();
                        if (builder.negativeListener != null) {
                            builder.negativeListener.onClick(v);
                        }
                    });
                }
            });
            return dialog;
        }
    }
}
