package com.callavik.whoo.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for clients which connect to a server that has a self-signed certificate.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface SelfCertifiedClient {
}
