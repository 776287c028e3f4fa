/*
 * Binds the report button and text field of a ReportIssuesFragment from its layout and wires the
 * button to onSendReport. reset clears both fields again.
 */
package com.callavik.whoo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.callavik.whoo.R;

public class ReportIssuesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReportIssuesFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing. The listener
    // debounces rapid repeat taps before calling onSendReport.
    view = finder.findRequiredView(source, R.id.send_report_issue_button, "field 'sendReportButton' and method 'onSendReport'");
    target.sendReportButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSendReport();
        }
      });
    view = finder.findRequiredView(source, R.id.settings_send_report_edit_text, "field 'reportEditText'");
    target.reportEditText = (EditText) view;
  }

  /**
   * Drops the view references so the fragment keeps no destroyed views.
   */
  public static void reset(ReportIssuesFragment target) {
    target.sendReportButton = null;
    target.reportEditText = null;
  }
}
