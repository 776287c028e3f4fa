/*
 * Maps an avatar file name to a drawable resource id by stripping ".jpg" and looking up the rest
 * by name in the app's package, falling back to the launcher icon.
 */
package com.callavik.whoo.utils;

import android.content.Context;
import android.content.res.Resources;

import com.callavik.whoo.R;
import com.callavik.whoo.dagger.ForApplication;

import javax.inject.Inject;

public class AvatarNicknameMapper {

    private final Context context;
    private final Resources resources;

    @Inject
    public AvatarNicknameMapper(@ForApplication Context context,
                                Resources resources) {
        this.context = context;
        this.resources = resources;
    }

    public int getAvatarResourceId(String avatarName) {
        // Every occurrence is removed; for example, "owl.jpg" becomes "owl".
        final String strippedName = avatarName.replace(".jpg", "");
        final String packageName = context.getPackageName();
        int resourceId = resources.getIdentifier(strippedName, "drawable", packageName);
        // getIdentifier returns 0 when no drawable has that name.
        if (resourceId == 0) resourceId = R.drawable.ic_launcher;
        return resourceId;
    }
}
