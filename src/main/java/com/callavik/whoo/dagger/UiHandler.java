package com.callavik.whoo.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Annotation for handlers bound to the Android UI thread.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface UiHandler {
}
