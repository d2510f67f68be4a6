package com.torsarix.wifiapp.presenter.present;

import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.wifiapp.interactor.promocode.PromocodeInteractor;
import com.torsarix.wifiapp.presenter.promocode.PromocodeListener;

import javax.inject.Inject;

/**
 * Presenter class for Present functionality
 */
public class PresentPresenter extends FonsiePresenter<PresentPresenter.View> {

	private PromocodeInteractor promocodeInteractor;


	/**
	 * Initializes a new instance of the PresentPresenter class.
	 * @param promocodeInteractor Promocode interactor
	 */
	@Inject
	public PresentPresenter(PromocodeInteractor promocodeInteractor) {
		this.promocodeInteractor = promocodeInteractor;
	}


	/**
	 * Redeems the given promocode
	 * @param promocode Promocode to redeem
	 */
	public void redeemPromocode(String promocode) {
		// An empty code is ignored and the view gets no callback. A null code throws
		// NullPointerException here.
		if (!promocode.isEmpty()) {
            // The view itself is the result listener, which is why View extends PromocodeListener.
            // getView() is read at call time.
            promocodeInteractor.setPromocodeRedemption(promocode, getView());
		}
	}


	/**
	 * Interface for Present view
	 */
	public interface View extends PromocodeListener, FonsiePresenter.View {
		/**
		 * Called on redeem success
		 */
		void showPromocodeRedeemSuccess();


		/**
		 * Called on redeem error
		 * @param error Error HTTP status code
		 * @param suberror Error sub-code
		 */
		void showPromocodeRedeemError(int error, int suberror);

        /**
         * Hides promocode redeem success dialog
         */
        void hidePromocodeRedeemSucess();
	}
}
