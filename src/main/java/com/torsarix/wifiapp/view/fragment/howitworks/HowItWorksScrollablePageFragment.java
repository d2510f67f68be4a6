/*
 * Shows a how-it-works page with two parts: a header that types out a message, and a grid of
 * partner icons. Tapping an icon reports the partner name to the listener and opens the partner's
 * web page. The partner table is built once in the constructor, and the grid adapter, an inner
 * class, reads that outer array directly. onCreateView inflates the page, binds the grid, and
 * attaches the header, adapter and click handler. onPageSelected starts the typewriter text later,
 * when the pager shows this page.
 */
package com.torsarix.wifiapp.view.fragment.howitworks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.util.view.HeaderGridView;
import com.torsarix.wifiapp.util.widget.TypewriterAutoResizeTextView;

public class HowItWorksScrollablePageFragment extends HowItWorksPageFragment {
    @BindView(R.id.gridview_partners)
    HeaderGridView gridViewPartners;
    /**
     * Fixed table of partners filled in the constructor; its order is the grid order, and the
     * adapter indexes it by position.
     */
    private Partner[] partners;
    /**
     * Lives in the header view rather than the bound layout, so it is looked up by hand; it stays
     * null until onCreateView runs.
     */
    private TypewriterAutoResizeTextView textViewMessage;

    public HowItWorksScrollablePageFragment() {
        // Built here rather than in onCreateView, so the table exists once per fragment instance
        // and is not rebuilt when the view is recreated.
        createPartnersArray();
    }

    /**
     * Creates array with partner objects
     */
    private void createPartnersArray() {
        // The size must equal the number of entries assigned below, now 18. An extra partner
        // without a larger size throws ArrayIndexOutOfBoundsException at its partners[i++]. A
        // smaller count leaves a null slot that getView would dereference.
        partners = new Partner[18];
        // Next free slot; each assignment uses it and then advances it, so the first partner lands
        // at index 0 and the eighteenth at 17.
        int i = 0;
        Partner newPartner;

        newPartner = new Partner(
                R.drawable.ic_network_fonbtgb,
                "BT",
                "https://www.productsandservices.bt.com/?topicId=34239");
        partners[i++] = newPartner;

        newPartner = new Partner(
                R.drawable.ic_network_fonde,
                "DT",
                "https://www.telekom.de/unterwegs/apps-und-dienste/konnektivitaet/wlan-to-go" +
                        "?wt_mc=alias_9998_wlan-to-go" +
                        "&wt_mc=alias_9998_privatkunden%2Fzuhause%2Fzubuchoptionen%2Finternet-optionen%2Fhotspot%2Fwlan-to-go");
        partners[i++] = newPartner;

        newPartner = new Partner(
                R.drawable.ic_network_outsbpjp,
                "SoftBank",
                "http://www.softbank.jp/en/mobile/support/");
        partners[i++] = newPartner;

        newPartner = new Partner(
                R.drawable.ic_network_voditait,
                "Vodafone Italia",
                "https://wificommunity.vodafone.it/NOVOX/index.html");
        partners[i++] = newPartner;

        newPartner = new Partner(
                R.drawable.ic_network_fonsfrfr,
                "SFR",
                "http://assistance.sfr.fr/internet-et-box/offres-box/connexion-sfr-wifi-fon-etranger.html");
        partners[i++] = newPartner;

        newPartner = new Partner(
                R.drawable.ic_network_fonbgmbe,
                "Proximus",
                "http://www.proximus.be/en/id_cr_int/personal/our-products/internet/internet.html");
        partners[i++] = newPartner;

        newPartner = new Partner(
                R.drawable.ic_network_fontelau,
                "Telstra",
                "https://www.telstra.com.au/broadband/telstra-air/how-to-join");
        partners[i++] = newPartner;

        newPartner = new Partner(
                R.drawable.ic_network_fonzonpt,
                "NOS",
                "https://areadecliente1.nos.pt/Pages/Login.aspx");
        partners[i++] = newPartner;

        newPartner = new Partner(
                R.drawable.ic_network_fonoibbr,
                "Oi",
                "http://www.oiwifi.com.br/");
        partners[i++] = newPartner;

        newPartner = new Partner(
                R.drawable.ic_network_fonkpnnl,
                "KPN",
                "https://www.kpn.com/prive/tv-internet-bellen/informatie/internet/kpn-wifi-met-fon.htm");
        partners[i++] = newPartner;

        newPartner = new Partner(
                R.drawable.ic_network_fonmweza,
                "MWEB",
                "http://www.mweb.co.za/internet-connection/wifi/about-mweb-wifi.aspx");
        partners[i++] = newPartner;

        newPartner = new Partner(
                R.drawable.ic_network_fonrtcro,
                "Telekom Romania",
                "https://www.telekom.ro/customer/register/");
        partners[i++] = newPartner;

        newPartner = new Partner(
                R.drawable.ic_network_fonotegr,
                "CosmOTE",
                "http://cosmotemywifi.gr/");
        partners[i++] = newPartner;

        newPartner = new Partner(
                R.drawable.ic_network_fonnetpl,
                "Netia",
                "http://www.netia.pl/oferta-dom/internet.html");
        partners[i++] = newPartner;

        newPartner = new Partner(
                R.drawable.ic_network_fonnpwch,
                "Net+",
                "https://my.netplus.ch/");
        partners[i++] = newPartner;

        newPartner = new Partner(
                R.drawable.ic_network_fonjtje,
                "JT",
                "http://www.jtglobal.com/Fon");
        partners[i++] = newPartner;

        newPartner = new Partner(
                R.drawable.ic_network_fonhthr,
                "Magyar Telekom",
                "https://www.telekom.hu/lakossagi/szolgaltatasok/internet/telekom-wifi");
        partners[i++] = newPartner;

        newPartner = new Partner(
                R.drawable.ic_network_outwgrjp,
                "WirelessGate",
                "http://www.wirelessgate.co.jp/service/wifi_fon.html");
        partners[i++] = newPartner;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_how_it_works_scrollable_page, container, false);
        // The base class keeps the unbinder; binding fills gridViewPartners, which the rest of
        // this method relies on.
        unbinder = ButterKnife.bind(this, rootView);
        View howItWorksHeaderView = inflater.inflate(R.layout.layout_header_how_it_works, container, false);
        textViewMessage = (TypewriterAutoResizeTextView) howItWorksHeaderView.findViewById(R.id.section_label);
        textViewMessage.setCharacterDelay(20);
        // Starts empty so that onPageSelected, which only animates empty text, will animate this
        // newly created view.
        textViewMessage.setText("");

        gridViewPartners.addHeaderView(howItWorksHeaderView);

        // Each view creation gets a new adapter, but every adapter reads the same partners array
        // held by the fragment.
        gridViewPartners.setAdapter(new PartnersAdapter(getContext()));
        gridViewPartners.setVerticalScrollBarEnabled(false);

        gridViewPartners.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Looks the partner up through the adapter the grid currently reports; that
                // adapter must return Partner objects for clickable cells, or the cast fails.
                Partner partner = (Partner) gridViewPartners.getAdapter().getItem(position);

                // The listener is optional; the browser is opened whether or not one is set.
                if (listener != null)
                    listener.onClickPartner(partner.getPartnerName());

                // Opens the partner URL with whatever app handles ACTION_VIEW; if none does,
                // startActivity throws ActivityNotFoundException.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(partner.getPartnerURL()));

                startActivity(browserIntent);
            }
        });

        return rootView;
    }

    @Override
    public void onPageSelected() {
        // The animation runs once per created view: after the first selection the text is no
        // longer empty, so selecting the page again does not restart it. The null check covers a
        // selection that arrives before onCreateView.
        if (textViewMessage != null && textViewMessage.getText().toString().isEmpty())
            textViewMessage.animateText(getString(R.string.HIW_03_text1));
    }

    /**
     * Adapter to display partners on a grid
     */
    public class PartnersAdapter extends BaseAdapter {
        /**
         * Used only to get the inflater service in getView.
         */
        private Context mContext;

        public PartnersAdapter(Context c) {
            mContext = c;
        }

        public int getCount() {
            return partners.length;
        }

        public Object getItem(int position) {
            return partners[position];
        }

        public long getItemId(int position) {
            // Partner does not override hashCode, so ids come from object identity and stay stable
            // only while the same Partner objects exist.
            return partners[position].hashCode();
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View gridView;

            LayoutInflater li = (LayoutInflater) mContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            // Reuses a recycled cell when the grid offers one; only the icon is reset below, so it
            // must be set on every call.
            if (convertView == null) {

                gridView = li.inflate(R.layout.layout_partner, parent, false);

            } else {
                gridView = convertView;
            }

            ImageView imageView = (ImageView) gridView.findViewById(R.id.imageview_partner_icon);
            // Each cell shows only the icon; the partner name does not appear in the grid.
            imageView.setImageResource(partners[position].getPartnerIcon());

            return gridView;
        }
    }

    /**
     * Class representing fon wifi partners
     */
    public class Partner {
        /**
         * Drawable resource id shown in the grid cell.
         */
        private int partnerIcon;
        /**
         * Passed to the listener on click; not shown in the grid.
         */
        private String partnerName;
        /**
         * Parsed with Uri.parse and opened in a browser on click.
         */
        private String partnerURL;

        public Partner(int partnerIcon, String partnerName, String partnerURL) {
            this.partnerIcon = partnerIcon;
            this.partnerName = partnerName;
            this.partnerURL = partnerURL;
        }

        /**
         * Returns partner icon
         **/
        public int getPartnerIcon() {
            return partnerIcon;
        }

        public String getPartnerName() {
            return partnerName;
        }

        public String getPartnerURL() {
            return partnerURL;
        }

    }
}
