/*
 * Empty Dagger module that adds no bindings to the WhyFonActivity subcomponent.
 */
package com.torsarix.wifiapp.di.subcomponent;

@dagger.Module
public class WhyFonActivityModule {

}
