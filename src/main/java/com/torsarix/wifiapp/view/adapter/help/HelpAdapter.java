/*
 * Backs an expandable help list in which each group is one question with a single answer child,
 * and consecutive groups share a named section. Two separate expansion states interact.
 * GroupItem.sectionExpanded, toggled by tapping a section header for every item with that section
 * name, shows or hides question rows and answers. The list's own group expansion opens a single
 * answer and is reported to analytics in onGroupExpanded. The last group's header opens the
 * contact form instead of toggling. An optional expandTag passed to the constructor opens the
 * first tagged item's section immediately, and getGroupView expands that question's group the
 * first time it is drawn.
 */
package com.torsarix.wifiapp.view.adapter.help;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.util.view.ListViewUtils;
import com.torsarix.wifiapp.view.activity.cuca.CucaFormActivity;

import java.util.List;

public class HelpAdapter extends BaseExpandableListAdapter {

    private final List<GroupItem> groupItems;
    private final LayoutInflater layoutInflater;
    /**
     * This is consumed: it is set to null once getGroupView expands the matching group, so the
     * expansion happens only once.
     */
    private String expandTag;
    private AnalyticsManager analyticsManager;

    /**
     * Used to expand groups, select a group after a header tap, and scroll to a tagged item.
     */
    private ExpandableListView expandableListView;

    public HelpAdapter(final Context context, final ExpandableListView expandableListView, final List<GroupItem> groups, String expandTag, AnalyticsManager analyticsManager) {
        this.context = context;
        this.groupItems = groups;
        this.layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.expandableListView = expandableListView;
        this.expandTag = expandTag;
        this.analyticsManager = analyticsManager;

        // Runs in the constructor so section state is already set when the list first asks for
        // views.
        expandSectionWithTag(expandTag);
    }

    /**
     * Used for resources and for starting the contact form activity.
     */
    private Context context;

    @Override
    public int getGroupCount() {
        return groupItems.size();
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public GroupItem getGroup(final int groupPosition) {
        // With an empty list this returns null, and getGroupView then returns a null view.
        return groupItems.size() > 0 ? groupItems.get(groupPosition) : null;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        FonLogger.i("HELP_ADAPTER", "getGroupView("+groupPosition+")");
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_help_section_question, parent, false);
        }

        final GroupItem groupItem = getGroup(groupPosition);

        if(groupItem == null) {
            convertView = null;
        }else {
            // The views come through ListViewUtils.ViewHolder rather than repeated findViewById
            // calls on each bind.
            final View dividerQuestion = ListViewUtils.ViewHolder.get(convertView, R.id.dividerQuestion);
            final View viewSection = ListViewUtils.ViewHolder.get(convertView, R.id.viewSection);
            final TextView textViewSection = (TextView) ListViewUtils.ViewHolder.get(convertView, R.id.textViewSection);
            final View viewQuestion = ListViewUtils.ViewHolder.get(convertView, R.id.viewQuestion);
            final TextView textViewQuestion = (TextView) ListViewUtils.ViewHolder.get(convertView, R.id.textViewQuestion);
            final ImageView imageViewSection = (ImageView) ListViewUtils.ViewHolder.get(convertView, R.id.imageViewSection);
            final View dividerSection = ListViewUtils.ViewHolder.get(convertView, R.id.dividerSection);

            if (groupItem.sectionNameVisible) {
                int drawableId = 0;
                // An order of 0 to 6 selects an icon. Any other order leaves drawableId at 0, so
                // no image is set unless the group is the last one.
                switch (groupItem.order) {
                    case 0:
                        drawableId = R.drawable.ic_features;
                        break;
                    case 1:
                        drawableId = R.drawable.ic_account;
                        break;
                    case 2:
                        drawableId = R.drawable.ic_pass;
                        break;
                    case 3:
                        drawableId = R.drawable.ic_promocode;
                        break;
                    case 4:
                        drawableId = R.drawable.ic_troubleshooting;
                        break;
                    case 5:
                        drawableId = R.drawable.ic_about;
                        break;
                    case 6:
                        drawableId = R.drawable.ic_mail;
                        break;
                }

                // the last section is always the contact section
                if (groupItems.size() - 1 == groupPosition) {
                    drawableId = R.drawable.ic_mail;
                }

                // Skips setting an image when no icon was chosen or when the layout lacks the
                // image view.
                if (drawableId != 0 && imageViewSection != null) {
                    imageViewSection.setImageDrawable(context.getResources().getDrawable(drawableId));
                }

                // Collapses runs of whitespace, e.g. "  Pass \n  info " becomes "Pass info".
                textViewSection.setText(groupItem.sectionName.trim().replaceAll("\\s+", " "));
                viewSection.setVisibility(View.VISIBLE);
                dividerSection.setVisibility(View.VISIBLE);
                viewQuestion.setVisibility(View.VISIBLE);
                // The listener is reattached on every bind and captures this row's groupItem and
                // groupPosition.
                viewSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        analyticsManager.track(Event.TAP_HELP_SECTION, Attribute.SECTION_LABEL, groupItem.sectionName);

                        if (groupPosition == groupItems.size() - 1) {
                            analyticsManager.track(Event.TAP_HELP_CONTACT_US);
                            context.startActivity(new Intent(context, CucaFormActivity.class));
                        } else {
                            // Toggles every item with the same section name, not just this one,
                            // then notifies the adapter.
                            if (groupItem.sectionExpanded)
                                collapseSection(groupItem);
                            else
                                expandSection(groupItem);
                            // Selecting the tapped group keeps its header in view after rows
                            // appear or disappear.
                            expandableListView.setSelectedGroup(groupPosition);
                        }
                    }
                });
            }else {
                viewSection.setVisibility(View.GONE);
                dividerSection.setVisibility(View.GONE);
            }

            // Question rows show only while their section is expanded. The section divider set
            // visible above is hidden again here, because questions follow the header.
            if(groupItem.sectionExpanded) {
                textViewQuestion.setVisibility(View.VISIBLE);
                viewQuestion.setVisibility(View.VISIBLE);
                dividerSection.setVisibility(View.GONE);

                // This expands the tagged question's answer when the row is drawn. expandTag is
                // then cleared, so later redraws do not expand it again.
                if(expandTag != null && groupItem.tags != null && groupItem.tags.contains(expandTag)) {
                    expandableListView.expandGroup(groupPosition);
                    expandTag = null;
                }
            }else{
                textViewQuestion.setVisibility(View.GONE);
                viewQuestion.setVisibility(View.GONE);
            }

            // This is the same TextView as textViewQuestion above.
            final TextView textViewGroup = ((TextView) ListViewUtils.ViewHolder.get(convertView, R.id.textViewQuestion));
            textViewGroup.setText(groupItem.groupName.trim().replaceAll("\\s+"," "));

            // isExpanded is the list's own group state, and it picks the collapse or expand arrow.
            // The question divider is hidden while the answer sits directly below.
            if (isExpanded) {
                textViewGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_small_collapse_orange, 0);
                textViewGroup.setTextColor(context.getResources().getColor(R.color.grey));
                textViewGroup.setBackgroundColor(context.getResources().getColor(R.color.white));

                dividerQuestion.setVisibility(View.GONE);
            }else {
                textViewGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_small_expand_orange, 0);
                textViewGroup.setTextColor(context.getResources().getColor(R.color.grey));
                textViewGroup.setBackgroundColor(Color.WHITE);

                dividerQuestion.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Matches on sectionName equality and calls notifyDataSetChanged once for each matching item.
     */
    private void collapseSection(GroupItem groupItemToCollapse) {
        for (GroupItem i : groupItems) {
            if (i.sectionName.equals(groupItemToCollapse.sectionName)) {
                i.sectionExpanded = false;
                this.notifyDataSetChanged();
            }
        }
    }

    private void expandSection(GroupItem groupItemToExpand) {
        for (GroupItem i : groupItems) {
            if (i.sectionName.equals(groupItemToExpand.sectionName)) {
                i.sectionExpanded = true;
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each group has exactly one child, its answer.
     */
    @Override
    public int getChildrenCount(final int groupPosition) {
        return 1;
    }

    @Override
    public String getChild(final int groupPosition, final int childPosition) {
        return groupItems.get(groupPosition).answerText;
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // childPosition is always 0, so every child id is 0.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_help_answer, parent, false);
        }

        final TextView textViewAnswer = (TextView)ListViewUtils.ViewHolder.get(convertView, R.id.textViewAnswer);

        // The answer is hidden while its section is collapsed, even if the list has the group
        // expanded.
        if(groupItems.get(groupPosition).sectionExpanded) {
            textViewAnswer.setVisibility(View.VISIBLE);

            final String answer = getChild(groupPosition, childPosition);
            textViewAnswer.setClickable(true);
            // LinkMovementMethod makes the links in the HTML answer tappable.
            textViewAnswer.setMovementMethod(LinkMovementMethod.getInstance());
            textViewAnswer.setText(Html.fromHtml(answer.trim().replaceAll("\\s+"," ")));
        }else{
            textViewAnswer.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which stay stable only while groupItems is not reordered.
        return true;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

        super.onGroupExpanded(groupPosition);

        // The question and answer texts are sent to analytics raw, without the whitespace
        // collapsing done for display.
        String question = groupItems.get(groupPosition).groupName;
        String answer = groupItems.get(groupPosition).answerText;

        analyticsManager.track(Event.TAP_HELP_ARTICLE, Attribute.QUESTION, question, Attribute.ANSWER, answer);
    }

    /**
     * order picks the section icon, tags are matched against expandTag, and sectionExpanded is
     * changed in place by the adapter.
     */
    public static class GroupItem {
        int order;
        boolean sectionNameVisible;
        String sectionName;
        String groupName;
        String answerText;
        boolean sectionExpanded;
        List<String> tags;

        public GroupItem(int order, boolean sectionNameVisible, String sectionName, String groupName, String answerText, boolean sectionExpanded, List<String> tags) {
            this.order = order;
            this.sectionNameVisible = sectionNameVisible;
            this.sectionName = sectionName;
            this.groupName = groupName;
            this.answerText = answerText;
            this.sectionExpanded = sectionExpanded;
            this.tags = tags;
        }
    }

    // Expands the first section tagged with expandTag and scrolls to it after a short delay
    private void expandSectionWithTag(String expandTag) {
        if(expandTag != null) {
            // The counter is incremented before the tag check, so the position is 1-based: a match
            // on the third item gives finalPosition 3.
            int finalIndex = 0;
            for(final GroupItem i : groupItems) {
                finalIndex++;
                if(i.tags != null && i.tags.contains(expandTag)) {
                    expandSection(i);
                    final int finalPosition = finalIndex;
                    // The scroll is posted to the main looper with a 500 ms delay instead of
                    // running inside the constructor.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(finalPosition != -1) {
                                expandableListView.smoothScrollToPosition(finalPosition, 1000);
                            }
                        }
                    }, 500);
                    // Only the first tagged item is expanded and scrolled to.
                    break;
                }
            }
        }
    }
}
