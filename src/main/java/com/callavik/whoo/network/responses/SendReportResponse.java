/*
 * Holds the server's reply to a bug report: a mail title and message, an updated flag, a mail
 * status code and t. A nested subclass builds a local failure result of the same type.
 */
package com.callavik.whoo.network.responses;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.callavik.whoo.R;

public class SendReportResponse {

    @SerializedName("mail_title")
    public String mailTitle;

    @SerializedName("mail_message")
    public String mailMessage;

    @SerializedName("updated")
    public boolean updated;

    @SerializedName("mail_status")
    public int statusCode;

    @SerializedName("t")
    public int t;


    @Override
    public String toString() {
        return "RegistrationResponseData{" +
                "mail_title=" + mailTitle +
                ", mail_message=" + mailMessage +
                ", updated=" + updated +
                ", mail_status='" + statusCode + '\'' +
                ", t=" + t +
                '}';
    }

    /**
     * Builds a failure response without any network call: updated is false, the title and message
     * come from string resources through the given context, and statusCode and t stay 0.
     */
    public static final class SendReportResponseError extends SendReportResponse {

        public SendReportResponseError(Context context) {
            updated = false;
            mailTitle = context.getString(R.string.settings_report_bugs_report_not_send_title);
            mailMessage = context.getString(R.string.settings_report_bugs_report_not_send_message);
        }
    }

}
