/*
 * Declares no methods; the recovery result activity implements it as its view type.
 */
package com.torsarix.wifiapp.view.activity.recoverpasswordresult;

public interface RecoverPasswordResultView {

}
