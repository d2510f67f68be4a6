/*
 * Promocode redeem callbacks for the gift screen: show or hide success, and report an error.
 */
package com.torsarix.wifiapp.view.activity.present;

import com.torsarix.wifiapp.presenter.promocode.PromocodeListener;

public interface PresentView extends PromocodeListener {

	void showPromocodeRedeemSuccess();
	void hidePromocodeRedeemSucess();
	void showPromocodeRedeemError(int errorCode, int errorMessage);

}
