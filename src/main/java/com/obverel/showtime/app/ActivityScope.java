/*
 * Custom Dagger scope, kept at runtime: annotated bindings get one instance per component carrying
 * it.
 */
package com.obverel.showtime.app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
