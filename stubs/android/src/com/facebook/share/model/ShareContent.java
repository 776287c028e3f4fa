// Stand-in for the Facebook Android SDK's com.facebook.share.model.ShareContent (sign-in
// service; see README, "stubs/"): what ShareDialog.show takes.
package com.facebook.share.model;

public abstract class ShareContent {
}
