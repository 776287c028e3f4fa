/*
 * Screen where the user types an issue report and sends it through the injected SendReportHelper.
 * Tapping the send button hides the keyboard and submits non-empty text, while the editor's Done
 * action only hides the keyboard. The outcome comes back on the Otto bus as a ReportResponseEvent,
 * and a successful one empties the text field.
 */
package com.callavik.whoo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.callavik.whoo.R;
import com.callavik.whoo.event.settings.ReportResponseEvent;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.network.helpers.SendReportHelper;

import javax.inject.Inject;

public class ReportIssuesFragment extends BusFragment {
    public static final String TAG = "whoo_" + ReportIssuesFragment.class.getName();

    @Inject
    protected SendReportHelper sendReportHelper;


    @InjectView(R.id.send_report_issue_button)
    protected Button sendReportButton;

    @InjectView(R.id.settings_send_report_edit_text)
    protected EditText reportEditText;

    public static ReportIssuesFragment newInstance() {
        return new ReportIssuesFragment();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attached on every view creation because each new view hierarchy brings a new EditText.
        reportEditText.setOnEditorActionListener(getEditorActionListener());
    }

    @Override
    protected Integer getLayoutResourceID() {
        return R.layout.fragment_settings_report_issues;
    }

    @OnClick(R.id.send_report_issue_button)
    public void onSendReport() {
        hideKeyboard();
        String reportText = reportEditText.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so a report made only of
        // spaces, e.g. "  ", is still sent.
        if (!TextUtils.isEmpty(reportText)) {
            sendReportHelper.sendReport(reportText);
        }
    }

    @Subscribe
    public void on(final ReportResponseEvent event) {
        if (event.success) {
            reportEditText.getText().clear();
        }
    }

    private TextView.OnEditorActionListener getEditorActionListener() {
        return new ReportIssuesFragment.OnEditorActionListenerImpl(this);
    }

    private void hideKeyboard() {
        // Uses the inherited context field. Flags 0 hides the keyboard without an implicit-only
        // restriction.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(reportEditText.getWindowToken(), 0);
    }

    /**
     * Static nested listener that holds an explicit fragment reference; being nested lets it call
     * the private hideKeyboard.
     */
    private static final class OnEditorActionListenerImpl implements TextView.OnEditorActionListener {
        private final ReportIssuesFragment reportIssuesFragment;

        private OnEditorActionListenerImpl(final ReportIssuesFragment reportIssuesFragment) {
            this.reportIssuesFragment = reportIssuesFragment;
        }

        @Override
        public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
            boolean handled = false;

            // Only the Done action is consumed by returning true, and it does not send the report.
            // Every other action returns false and gets the editor's default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                handled = true;
                reportIssuesFragment.hideKeyboard();
            }

            return handled;
        }
    }
}
