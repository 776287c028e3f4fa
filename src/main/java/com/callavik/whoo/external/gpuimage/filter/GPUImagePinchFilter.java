/*
 * Warps an image on the GPU around a center point, with a fragment shader whose behavior depends
 * on the sign of the scale uniform. Radius, scale and center are kept in fields from construction.
 * They reach the shader only in onInitialized, after onInit has looked up each uniform location.
 * Each output-size change uploads a new height-to-width aspect ratio along with the width and
 * height. The setters update the cached field and the matching uniform together.
 */
package com.callavik.whoo.external.gpuimage.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImagePinchFilter extends GPUImageFilter {

    /**
     * With scale above zero, pixels closer to center than radius sample from a point pulled toward
     * center by (1 - ((radius - dist) / radius) * scale) squared; radius 0.5, dist 0.25 and scale
     * 0.5 give (1 - 0.25)^2 = 0.5625. Stretching y by aspectRatio around 0.5 makes that area round
     * in pixels. With scale zero or below, offsets shorter than radius + 0.5 are multiplied by t =
     * sin(pi/2 * d) raised to scale, d being the offset length over radius + 0.5. A negative scale
     * makes t exceed 1, so pixels sample from farther out, and a tiny square at center is left
     * unwarped.
     */
    public static final String PINCH_FRAGMENT_SHADER =
            "" +
                    "varying highp vec2 textureCoordinate;\n" +
                    "\n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    "\n" +
                    "uniform highp float width;\n" +
                    "uniform highp float height;\n" +
                    "uniform highp float aspectRatio;\n" +
                    "uniform highp vec2 center;\n" +
                    "uniform highp float radius;\n" +
                    "uniform highp float scale;\n" +
                    "\n" +
                    "void main()\n" +
                    "{\n" +
                    "highp vec2 textureCoordinateToUse = textureCoordinate;\n" +
                    "highp float dist = distance(center, vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio)));\n" +
                    "//lowp float checkForPresenceWithinSphere = step(dist, radius);\n" +
                    "   if(scale>0.0){\n" +
                    "       if(dist< radius){\n" +
                    "           textureCoordinateToUse -= center;\n" +
                    "           highp float percent = 1.0 - ((radius - dist) / radius) * scale;\n" +
                    "           percent = percent * percent;\n" +
                    "\n" +
                    "           textureCoordinateToUse = textureCoordinateToUse * percent;\n" +
                    "           textureCoordinateToUse += center;\n" +
                    "       }\n" +
                    "       gl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse );\n" +
                    "   }\n" +
                    "else {highp float radius2 = (radius + 0.5)*(radius + 0.5);\n" +
                    "   highp float cx = center.x;\n" +
                    "   highp float cy = center.y;\n" +
                    "   highp float dx = textureCoordinateToUse.x - cx;\n" +
                    "   highp float dy = textureCoordinateToUse.y - cy;\n" +
                    "   highp float distance = dx*dx + dy*dy;\n" +
                    "       highp float d = sqrt(distance / (radius2));\n" +
                    "       highp float t = pow(sin(3.1415926*0.5*d), scale);\n" +
                    "highp float centerPixOffset = 0.00007*t;\n" +
                    "if(!(textureCoordinateToUse.x < center.x+centerPixOffset && textureCoordinateToUse.x > center.x-centerPixOffset &&  textureCoordinateToUse.y < center.y+centerPixOffset && textureCoordinateToUse.y > center.y-centerPixOffset)){\n" +
                    "\n" +
                    "   if(distance < (radius2)){\n" +
                    "       dx *= t;\n" +
                    "       dy *= t;\n" +
                    "       textureCoordinateToUse.x = cx + dx;\n" +
                    "       textureCoordinateToUse.y = cy +dy;\n" +
                    "   }\n" +
                    "}\n" +
                    "else{\n" +
                    "       highp float dmin = sqrt(distance / (radius*radius));\n" +
                    "       highp float tmin = pow(sin(3.1415926*0.5*d), scale-0.8);\n" +
                    "}\n" +
                    "       gl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse );\n" +
                    "}\n" +
                    "}\n";

    private float mPinchFactor = 0.0f;
    /**
     * Uniform locations filled by onInit; the setters and onOutputSizeChanged write through them.
     */
    private int mScaleLocation;
    private int mAspectRatioLocation;
    private int mRadiusLocation;
    private int mCenterLocation;
    private int mWidthLocation;
    private int mHeightLocation;

    private PointF mCenter;
    private float mRadius;
    private float mScale;
    private float mAspectRatio;

    /**
     * Radius 0.5 at the image center with scale 0, so t = sin(...)^0 is 1 and offsets away from
     * the center keep their length.
     */
    public GPUImagePinchFilter(){
        this(0.5f,0.0f,new PointF(0.5f,0.5f));
    }

    public GPUImagePinchFilter(float radius, float scale, PointF center) {
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", PINCH_FRAGMENT_SHADER);
        // Only stored here; uploading waits for onInitialized, after onInit has found the uniform
        // locations.
        mCenter = center;
        mRadius = radius;
        mScale = scale;
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        // For a 1080x1920 output this is 1920 / 1080 = 1.778, and the shader maps y to y * 1.778 -
        // 0.389. So y = 0.5 stays in place and vertical offsets count 1.778 times as much as
        // horizontal ones.
        mAspectRatio = (float)height / width;
        setAspectRatio(mAspectRatio);
        setFloat(mHeightLocation, height);
        setFloat(mWidthLocation, width);
        super.onOutputSizeChanged(width, height);
    }

    @Override
    public void onInit() {
        super.onInit();
        // These lookups must follow super.onInit, which provides the program returned by
        // getProgram; a name the shader lacks yields -1.
        mScaleLocation = GLES20.glGetUniformLocation(getProgram(), "scale");
        mAspectRatioLocation = GLES20.glGetUniformLocation(getProgram(), "aspectRatio");
        mRadiusLocation = GLES20.glGetUniformLocation(getProgram(), "radius");
        mCenterLocation = GLES20.glGetUniformLocation(getProgram(), "center");
        mWidthLocation = GLES20.glGetUniformLocation(getProgram(), "width");
        mHeightLocation = GLES20.glGetUniformLocation(getProgram(), "height");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Sends the stored values now that the locations are known; setScale applies its halving
        // to the stored scale here.
        setRadius(mRadius);
        setScale(mScale);
        setCenter(mCenter);
    }

    public void setRadius(final float radius) {
        mRadius = Math.abs(radius);
        setFloat(mRadiusLocation, radius);
    }

    public void setAspectRatio(final float aspectRatio) {
        mAspectRatio = aspectRatio;
        setFloat(mAspectRatioLocation, aspectRatio);
    }

    public void setScale(final float scale) {
        // A positive scale is halved, so 1.0 reaches the shader as 0.5; zero or negative values
        // pass unchanged and select the shader's other branch.
        float tempScale = scale;
        if(tempScale>0)
            tempScale/=2;
        mScale = tempScale;
        setFloat(mScaleLocation, tempScale);
    }

    /**
     * center is in texture coordinates, where (0.5, 0.5) is the middle of the image.
     */
    public void setCenter(final PointF center) {
        mCenter = center;
        setPoint(mCenterLocation, center);
    }
}
