/*
 * A Dagger scope for the activity subcomponents; it is package-private, so only this package can
 * use it.
 */
package com.torsarix.wifiapp.di.subcomponent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface ActivityScope {
}
