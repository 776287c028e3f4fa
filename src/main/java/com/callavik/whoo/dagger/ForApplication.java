/*
 * Runtime-kept injection qualifier for application-level bindings, such as the Context this
 * database helper takes.
 */
package com.callavik.whoo.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForApplication {
}
