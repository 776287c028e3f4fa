/*
 * Injection qualifier, kept at runtime, that marks bindings belonging to an activity.
 */
package com.callavik.whoo.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForActivity {
}
