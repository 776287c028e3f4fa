package com.callavik.whoo.chat;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.callavik.whoo.R;
import com.callavik.whoo.dagger.ForApplication;
import com.callavik.whoo.utils.AvatarNicknameMapper;
import com.callavik.whoo.utils.BlurUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.inject.Inject;

/**
 * Picks random avatar images from the assets "avatars" folder and random nickname parts from
 * string arrays. Asset reads block, so callers keep the public bitmap methods off the main thread.
 */
public class AvatarDisguiseHelper {

    private static final String TAG = "whoo_" + AvatarDisguiseHelper.class.getName();

    private static final int BLUR_RADIUS = 22;

    private static final String AVATARS_PATH = "avatars";

    private final AssetManager assetManager;
    private final AvatarNicknameMapper nicknameMapper;

    private final Random random;

    private final Resources resources;
    private final BlurUtils blurUtils;

    @Inject
    public AvatarDisguiseHelper(AssetManager assetManager,
                                AvatarNicknameMapper nicknameMapper,
                                BlurUtils blurUtils,
                                @ForApplication Context context) {
        this.assetManager = assetManager;
        this.nicknameMapper = nicknameMapper;
        this.blurUtils = blurUtils;
        this.resources = context.getResources();
        this.random = new Random();
    }

    /**
     * Getting a random fake picture name and bitmap.
     * <p>NOTE: should not be run on the main thread!
     *
     * @return bitmap and name to save the bitmap under.
     */
    public Pair<String, Bitmap> getRandomFakePictureNameAndBitmap() {
        String fakePictureName;
        try {
            // An empty avatars folder yields a null name here, and getAvatarBitmap then throws a
            // RuntimeException for it.
            fakePictureName = getRandomAvatarName(getAvatarList());
        } catch (IOException e) {
            e.printStackTrace();
            // A listing failure becomes unchecked, so callers never receive a pair without a name.
            throw new RuntimeException("Getting random avatar caused unpredictable error!");
        }
        Bitmap fakePicture = getAvatarBitmap(fakePictureName);
        return new Pair<>(fakePictureName, fakePicture);
    }

    /**
     * Getting an already faked avatar bitmap with specific file name
     * <p>NOTE: should not be run on the main thread!</p>
     *
     * @param avatarFileName name of avatar file from the assets/avatars path
     * @return faked avatar bitmap
     */
    public Bitmap getAvatarBitmap(String avatarFileName) {
        Bitmap avatarBitmap = null;
        try {
            // A null name or stream throws unchecked. Only IOException is caught, so a file that
            // can't be opened returns a null bitmap.
            if (avatarFileName == null) throw new RuntimeException("Avatar name is null");
            InputStream avatarStream = getAvatarInputStream(avatarFileName);
            if (avatarStream == null) {
                throw new RuntimeException("Avatar input stream is null");
            }
            // BitmapFactory returns null when the stream can't be decoded, so callers must handle
            // a null result.
            avatarBitmap = BitmapFactory.decodeStream(avatarStream);
            avatarStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return avatarBitmap;
    }

    /**
     * Getting an already faked avatar bitmap with specific file name and blurred it
     * <p>NOTE: should not be run on the main thread!</p>
     *
     * @param avatarFileName name of avatar file from the assets/avatars path
     * @return faked avatar bitmap
     */
    public Bitmap getBlurredAvatarBitmap(String avatarFileName) {
        // A null bitmap from getAvatarBitmap is passed straight to fastblur.
        return blurUtils.fastblur(getAvatarBitmap(avatarFileName), BLUR_RADIUS);
    }

    /**
     * Getting an avatar resource id by its name
     *
     * @param avatarFileName name of avatar file from the assets/avatars path
     * @return avatar resource id
     */
    public int getAvatarResourceId(String avatarFileName) {
        return nicknameMapper.getAvatarResourceId(avatarFileName);
    }

    /**
     * Getting stream to avatar file
     *
     * @param avatarFileName file name from the assets/avatars path
     * @return input stream
     * @throws IOException when the file can't be opened
     */
    @Nullable
    private InputStream getAvatarInputStream(String avatarFileName) throws IOException {
        String specifiedAvatarPath = getSpecifiedAvatarPath(avatarFileName);
        return assetManager.open(specifiedAvatarPath);
    }

    private String getSpecifiedAvatarPath(String avatarFileName) {
        // For example, "a.png" becomes "avatars/a.png".
        return AVATARS_PATH + "/" + avatarFileName;
    }

    private String getRandomAvatarName(String[] avatarFileNames) {
        // nextInt(length) gives an index from 0 to length - 1. An empty list gives null instead of
        // an index.
        return avatarFileNames.length > 0 ? avatarFileNames[random.nextInt(avatarFileNames.length)] : null;
    }

    private String[] getAvatarList() throws IOException {
        return assetManager.list(AVATARS_PATH);

    }

    private String getRandomAdjective() {
        String[] adjectives = resources.getStringArray(R.array.adjectives);
        // Random.nextInt throws IllegalArgumentException if the array is empty, so both arrays
        // need at least one entry.
        return adjectives[random.nextInt(adjectives.length)];
    }

    private String getRandomName() {
        String[] names = resources.getStringArray(R.array.names);
        return names[random.nextInt(names.length)];
    }

    /**
     * The first element is the adjective and the second is the name.
     */
    public Pair<String, String> getRandomNickname() {
        return new Pair<>(getRandomAdjective(), getRandomName());
    }

}
