package com.torsarix.wifiapp.view.activity.pass;

/**
 * Pass view.
 */

public interface PassView {
}
