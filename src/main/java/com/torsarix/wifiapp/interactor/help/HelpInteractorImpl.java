/*
 * Builds the help screen's grouped FAQ list from the sections and articles loaded through the data
 * source. Section titles are picked in the locale of the first downloaded category. Each article
 * is then matched to its section by id and turned into a Faq, and only the first article of each
 * section is flagged to show the header. The Faqs become adapter group items numbered by the
 * headers seen so far, a contact row is appended, and the list is wrapped in a HelpNotifier.
 * Resources is field-injected after the constructor returns, so createFaqsList relies on the
 * members injector having run first.
 */
package com.torsarix.wifiapp.interactor.help;

import android.content.res.Resources;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.faqs.Faq;
import com.torsarix.wifiapp.model.entity.faqs.RemoteArticles;
import com.torsarix.wifiapp.model.entity.faqs.RemoteSections;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.zendesk.datasource.ZendeskDataSource;
import com.torsarix.wifiapp.view.adapter.help.HelpAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class HelpInteractorImpl implements HelpInteractor {

    /**
     * Set by the members injector rather than the constructor; it is read only for the contact
     * row's label.
     */
    @Inject
    Resources resources;
    private ZendeskDataSource zendeskDataSource;
    private DeviceRepository deviceRepository;

    @Inject
    public HelpInteractorImpl(ZendeskDataSource zendeskDataSource, DeviceRepository deviceRepository) {
        this.zendeskDataSource = zendeskDataSource;
        this.deviceRepository = deviceRepository;
    }

    @Override
    public HelpNotifier createFaqsList() {

        HelpNotifier.Builder helpNotifier = new HelpNotifier.Builder();

        List<HelpAdapter.GroupItem> groupItems = new ArrayList<>();
        List<Faq> faqsList = new ArrayList<>();

        List<SectionTitle> sections = new ArrayList<>();

        List<RemoteSections.SectionsBean> remoteSections = this.zendeskDataSource.loadZendeskSections();

        List<RemoteArticles.ResultsBean> remoteArticles = this.zendeskDataSource.loadZendeskArticles();

        HelpNotifier notifier = null;

        if ((remoteArticles.size() > 0) && (remoteSections.size() > 0)) {
            // This locale decides which translation of each section title is kept below.
            String downloadedLanguage = zendeskDataSource.loadZendeskCategories().get(0).getLocale();

            // Keep only the section titles translated into the locale of the downloaded categories
            for (int i = 0; i < remoteSections.size(); i++) {
                List<RemoteSections.SectionsBean.TranslationsBean> translations = remoteSections.get(i).getTranslations();
                SectionTitle sectionTitle = null;
                for (int k = 0; k < translations.size(); k++) {
                    RemoteSections.SectionsBean.TranslationsBean translatedSection = translations.get(k);
                    // The null test keeps the first matching translation when a section lists the
                    // same locale more than once.
                    if (sectionTitle == null && translatedSection.getLocale().equals(downloadedLanguage)) {
                        sectionTitle = new SectionTitle(remoteSections.get(i).getId(), translatedSection.getTitle(), false);
                    }
                }
                // Null is added too, never skipped, because the next loop reads titles by this
                // same index.
                sections.add(sectionTitle);

            }

            // Relies on sections matching remoteSections index by index; a section with no title
            // in that locale holds null and is skipped.
            for (int i = 0; i < remoteSections.size(); i++) {
                if (sections.get(i) == null) {
                    continue;
                }
                // Output is grouped in section order, and articles keep their source order within
                // a section. An article whose section id matches no titled section never produces
                // a Faq.
                for (int k = 0; k < remoteArticles.size(); k++) {
                    if (remoteArticles.get(k).getSection_id() == remoteSections.get(i).getId()) {
                        // The printed flag marks the first article of each section, so only that
                        // Faq carries the visible header.
                        if (!sections.get(i).isPrinted()) {
                            faqsList.add(new Faq(true, sections.get(i).getTitle(), remoteArticles.get(k).getName(), remoteArticles.get(k).getBody(), remoteArticles.get(k).getLabel_names()));
                            sections.get(i).setPrinted(true);
                        } else {
                            faqsList.add(new Faq(false, sections.get(i).getTitle(), remoteArticles.get(k).getName(), remoteArticles.get(k).getBody(), remoteArticles.get(k).getLabel_names()));
                        }
                    }
                }
            }

            // Example: with section A holding articles a1 and a2 and section B holding b1, the
            // items are A/a1 (0, header), A/a2 (1), B/b1 (1, header), and the contact row gets 2.
            // The counter rises only after a header item is added.
            int countSectionVisible = 0;
            for (int i = 0; i < faqsList.size(); i++) {
                String sectionTitle = faqsList.get(i).getSection();
                groupItems.add(new HelpAdapter.GroupItem(countSectionVisible, faqsList.get(i).isSectionVisible(), sectionTitle, faqsList.get(i).getQuestion(), faqsList.get(i).getAnswer(), false, faqsList.get(i).getTags() ));
                if (faqsList.get(i).isSectionVisible()) {countSectionVisible++;}
            }

            // Always appended last as a visible header numbered after the final section. The
            // device id goes in the question slot and a fixed contact address goes in the answer
            // slot.
            HelpAdapter.GroupItem newGroupItem = new HelpAdapter.GroupItem(
                    countSectionVisible, true, resources.getString(R.string.HELP_list_contact_label),
                    deviceRepository.getDeviceId(), "androidcontact@example.com", false, Collections.<String>emptyList());
            groupItems.add(newGroupItem);


            // The scroll position is never set, so the notifier carries the Builder's default of
            // 0.
            helpNotifier
                    .setGroupItems(groupItems);

            notifier = helpNotifier.build();
        }

        return notifier;
    }
}
