/*
 * Modal dialog that shows the privacy text from the app assets and reports agreement. The text is
 * read on an io thread and set on the main thread. Agree calls the listener and then dismisses;
 * disagree ends the process. The dialog cannot be cancelled, so the user must press one of the two
 * buttons.
 */
package com.pelrovan.view.protocol;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrovan.R;
import com.module.library.util.io.IoUtils;

import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProtocolDialog extends Dialog {
    /**
     * Used both to inflate the layout and to open the asset.
     */
    private Context context;
    private TextView contentText;
    private TextView agreeButton;
    private TextView disagreeButton;
    /**
     * May be null, in which case agree only dismisses the dialog.
     */
    private AgreeListener listener;

    public ProtocolDialog(@NonNull Context context, AgreeListener onProtocolClickListener) {
        super(context, R.style.AppDialogTheme);
        this.context = context;
        listener = onProtocolClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be found before loadProtocolText and bindClickListeners run, since both
        // use these fields.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_protocol, null);
        contentText = view.findViewById(R.id.content);
        agreeButton = view.findViewById(R.id.agree);
        disagreeButton = view.findViewById(R.id.disagree);
        setContentView(view);
        // Back presses and outside taps do not close the dialog, which forces a choice.
        setCancelable(false);
        loadProtocolText();
        bindClickListeners();
    }

    private void bindClickListeners() {
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so its work happens while the dialog is still
                // showing.
                if (listener != null) {
                    listener.onAgree();
                }

                dismiss();
            }
        });

        // Declining the protocol terminates the app
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Ends the process right after the dialog is dismissed.
                System.exit(0);
            }
        });
    }

    private void loadProtocolText() {
        // Pipeline: asset name, then input stream, then string, all on the io thread, then setText
        // on the main thread.
        Observable.just("privacy.txt")
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, InputStream>() {
                    @Override
                    public InputStream call(String s) {
                        // If the asset fails to open, the error is printed and null is passed to
                        // the next step.
                        InputStream is = null;
                        try {
                            is = context.getAssets().open(s);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        return is;
                    }
                })
                .map(new Func1<InputStream, String>() {
                    @Override
                    public String call(InputStream is) {
                        // If reading fails, content keeps its empty initial value and the dialog
                        // shows no text.
                        String content = "";
                        try {
                            // Reads the whole stream as UTF-8.
                            content = IoUtils.readString(is, "utf-8");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        return content;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        showProtocol(string);
                    }

                    public void showProtocol(String protocolString) {
                        contentText.setText(protocolString);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable throwable) {

                    }
                });
    }

    /**
     * Called when the user presses agree.
     */
    public interface AgreeListener {
        void onAgree();
    }
}
