/*
 * Builds a user center screen whose subclasses supply the layout, extra views and cached menu
 * items. onCreateView inflates the layout, reads ad codes and gap times, then sets up the menu
 * list, shows ads and requests task cards, in that order. Feed and interaction ads are throttled
 * by boolean flags that a shared Handler sets back after their gap time, in milliseconds. Menu
 * taps are routed by each item's url string, after the user manager's filter. Task card taps open
 * a link, a page or a download by action code and then send a statistic request.
 */
package app.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.helper.WebPageLauncher;
import app.update.UpdateDialogProvider;
import app.ui.info.InfoViewHolder;

import app.ads.sdk.core.InteractionAd;
import app.remote.AdUtils;
import app.remote.RemoteApi;
import app.remote.Services;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import lib.reward.core.R;
import app.ads.core.loader.AdLoadHelper;
import app.model.ActionCard;
import app.settings.PermissionActivity;
import app.settings.SettingsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.base.QfqBaseFragment;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * Base user center tab:
 * 1. Shows a feed ad and an interaction ad, each again only after its gap time
 * 2. Shows the menu items from the cache or from the user manager
 * 3. Loads task cards from the server and reports their clicks
 */
public abstract class UserCenterFragment2 extends QfqBaseFragment {

    public String feedAdCode;
    public String interactionAdCode;
    /**
     * Milliseconds between feed ads; at least 60000 when taken from arguments or defaults.
     */
    public int feedAdGapTime;
    /**
     * Milliseconds between interaction ads, or -1 when the arguments give none, which keeps the
     * interaction ad off because blockDialogAd returns early on a negative gap.
     */
    public int dialogAdGapTime;
    /**
     * Gate flags read by showFeedAd; cleared when an ad is requested and set back by a delayed
     * post on the handler.
     */
    public boolean feedAdAllowed = true;
    public boolean dialogAdAllowed = true;
    /**
     * Shared by both gap timers so onDestroyView can cancel every pending re-enable in one call.
     */
    public Handler handler = new Handler();
    public View contentView;

    /**
     * Rows shown by the adapter; replaced as a whole by cached items or by the user manager's live
     * data, not edited in place.
     */
    public List<MenuItem> items = new ArrayList<>();
    public RecyclerView.Adapter<InfoViewHolder> adapter;

    /**
     * Time and count of taps on the version row, used to detect a run of quick taps.
     */
    public long lastClickTime;
    public long clickCount;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated first so findViewById can resolve views for the steps below; until then it
        // returns null.
        contentView = inflater.inflate(getContentLayoutId(), container, false);
        onCreateView(savedInstanceState);
        // Restarts the gap for a flag still blocked from an earlier view of this instance.
        if (!feedAdAllowed) {
            blockFeedAd();
        }
        if (!dialogAdAllowed) {
            blockDialogAd();
        }
        // The list is set up before showFeedAd and loadUserCenterTabs, which look up their own
        // containers in contentView.
        initRecyclerView();
        initViews();
        showFeedAd();
        loadUserCenterTabs();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Drops pending re-enable posts so none runs after the view is gone. A flag that is
        // blocked at this point is blocked again for a full gap when the view is recreated.
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onFragmentVisible(boolean visible) {
        super.onFragmentVisible(visible);
        // Showing the tab again retries the ads; showFeedAd skips any ad whose gap has not run
        // out.
        if (visible) {
            showFeedAd();
        }
    }

    /**
     * save the fragment state
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Gap times are stored already converted to milliseconds, so the restore branch reads them
        // back without scaling; the allowed flags are not saved.
        outState.putInt("feedAdGapTime", feedAdGapTime);
        outState.putInt("dialogAdGapTime", dialogAdGapTime);
        outState.putString("feedAdCode", feedAdCode);
        outState.putString("interationAdCode", interactionAdCode);
        super.onSaveInstanceState(outState);
    }

    /**
     * reads the ad codes and gap times from the saved state or the arguments.
     */
    public void onCreateView(Bundle savedState) {
        // Restored values are used as they are; only a dialog gap of -1 turns the interaction ad
        // off again.
        if (savedState != null) {
            feedAdGapTime = savedState.getInt("feedAdGapTime");
            dialogAdGapTime = savedState.getInt("dialogAdGapTime");
            feedAdCode = savedState.getString("feedAdCode");
            interactionAdCode = savedState.getString("interationAdCode");
            if (dialogAdGapTime == -1) {
                dialogAdAllowed = false;
            }
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) //seconds -> gapTime
            {
                // Arguments give seconds with a floor of 60: 30 becomes 60000 ms, 90 becomes 90000
                // ms, and a missing key reads as 0 and becomes 60000 ms.
                feedAdGapTime = Math.max(arguments.getInt("feedAdGapTime"), 60) * 1000;

                // -1 marks an absent dialog gap so it can be told apart from a given value; 45
                // would become 60000 ms and 120 would become 120000 ms.
                dialogAdGapTime = arguments.getInt("dialogAdGapTime", -1);
                feedAdCode = arguments.getString("feedAdCode");
                interactionAdCode = arguments.getString("interationAdCode");

                if (dialogAdGapTime != -1) {
                    dialogAdGapTime = Math.max(dialogAdGapTime, 60) * 1000;
                } else {
                    dialogAdAllowed = false;
                }
            } else {
                // Without arguments both gaps are one minute and fixed ad codes are used.
                feedAdGapTime = 60_000; // 60 seconds
                dialogAdGapTime = 60_000;
                feedAdCode = "usercenter_feed";
                interactionAdCode = "usercenter_interaction";
            }
        }
    }

    /**
     * Looks up views only inside the inflated content; returns null before onCreateView or when
     * the id is not in the layout.
     */
    public View findViewById(int id) {
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }

    /**
     * Called from the live data observer; a null list leaves the current rows and adapter
     * untouched.
     */
    private void onItemsLoaded(List items) {
        if(items == null)
        {
            return;
        }
        this.items = items;
        adapter.notifyDataSetChanged();
    }

    /**
     * subclass should return an layout id for the working content view
     */
    public abstract int getContentLayoutId();

    /**
     * subclass should initialize their UI views in this base method.
     */
    public abstract void initViews();

    /**
     * Menu items the subclass already holds; a non-empty list is shown at once and the user
     * manager's live data is then not observed.
     */
    public abstract ArrayList<MenuItem> getCachedItems();

    /**
     * Hook run at the end of each row bind so a subclass can add views or state for particular
     * items; does nothing by default.
     */
    public void bindExtraItem(InfoViewHolder holder, MenuItem item) {}



    /**
     * the FeedAd will be shown in each gap time
     */
    public final void showFeedAd() {
        try {
            // Returns without effect when the fragment is detached, the view is gone or the layout
            // lacks the ad container, so a layout without that view gets no ads.
            if(!isAdded() || contentView == null || findViewById(R.id.advertIv) == null)
            {
                return;
            }
            // No ad is loaded while the provider reports reward features off.
            if(!Services.getProvider().isRewardEnabled()) {
                return;
            }
            if (feedAdAllowed) {
                FrameLayout adContainer = (FrameLayout) findViewById(R.id.advertIv);
                adContainer.setVisibility(View.VISIBLE);

                //show the feed ad
                AdLoadHelper.loadFeedAd(getActivity(), adContainer, feedAdCode, null);
                // Starts the feed gap right after the load request, whether or not the ad fills.
                blockFeedAd();
            }

            if (isVisible && dialogAdAllowed) {
                // Cleared before loading so further calls while the ad is up load no other; the
                // gap starts only when the ad is dismissed or fails, through blockDialogAd.
                dialogAdAllowed = false;

                //show the interaction ad only the tab is selected (visible to user)
                AdLoadHelper.loadInteractionAdWithListener(getActivity(), 2, interactionAdCode, true, new InteractionAd.InteractionAdListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onDismiss() {
                        blockDialogAd();
                    }

                    @Override
                    public void onError(int i, String s) {
                        blockDialogAd();
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * report a click event to the server
     */
    public final void reportStatistic(String statisticid, String eventName) {
        // An empty id sends nothing; the event name may be empty, as the task card clicks pass it.
        if (TextUtils.isEmpty(statisticid)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("statisticid", statisticid);
            jsonObject.put("eventName", eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The response and any error are ignored, so a failed report is not sent again.
        Services.getProvider().getRequest(ServerUrls.getWebBaseUrl(), "home/Recommend2Summary0602", jsonObject, new RemoteApi.ResponseCallback() {
            @Override
            public void onResponse(JSONObject result) {
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    public final void blockDialogAd() {
        // A negative gap means the interaction ad is disabled; returning here schedules no
        // re-enable.
        if (dialogAdGapTime < 0) {
            return;
        }
        dialogAdAllowed = false;

        // Each call posts another re-enable; the flag turns true when the gap elapses unless
        // onDestroyView removed the post.
        handler.postDelayed(() -> allowDialogAd(), dialogAdGapTime);
    }

    private void allowDialogAd() {
        dialogAdAllowed = true;
    }

    public final void blockFeedAd() {
        // There is no negative check here; feedAdGapTime is at least 60000 when it comes from
        // arguments or defaults.
        feedAdAllowed = false;

        handler.postDelayed(() -> allowFeedAd(), feedAdGapTime);
    }

    private void allowFeedAd() {
        feedAdAllowed = true;
    }

    /**
     * Receives the url of any menu item not matched in onItemClick; does nothing unless a subclass
     * overrides it.
     */
    public void onUnknownAction(String url)
    {

    }

    private void onItemClick(UserManager userManager, int index, MenuItem item, View v)
    {
        // A filter that accepts the item takes over the tap and the built-in routing is skipped.
        UserManager.MenuItemFilter filter = userManager.getFilter();
        if(filter != null && filter.accept(index, item))
        {
            return;
        }
        switch (item.url) {
            case "version": {
                //显示版本信息
                if (System.currentTimeMillis() - lastClickTime > 800L) {
                    clickCount = 1;
                    UpdateDialogProvider.getInstance().checkUpdate(getActivity(), true);
                } else {
                    clickCount++;
                    if (clickCount == 7) {
                        //启动调试页面
                        clickCount = 0;
                        WebPageLauncher.openDebugPage(getActivity());
                    }
                }

                // Updated on every tap, so the 800 ms window runs from the latest tap, not the
                // first.
                lastClickTime = System.currentTimeMillis();
                break;
            }

            case "agreement":
                WebPageLauncher.openUserProtocol(getActivity());
                break;

            case "privacy":
                WebPageLauncher.openPrivacyPolicy(getActivity());
                break;

            case "feedback":
                //意见反馈
                WebPageLauncher.openFeedback(getActivity());
                break;

            case "permission":
                //权限设置
                startActivity(new Intent(getContext(), PermissionActivity.class));
                break;

            case "settings":
                //启动设置页面
                startActivity(new Intent(getContext(), SettingsActivity.class));
                break;

            // Both urls lead to the same openCashoutList call.
            case "beanDetail":
            case "withdraw": {
                //积分明细页
                WebPageLauncher.openCashoutList(getActivity());
                break;
            }

            case "person": {
                //个人信息
                WebPageLauncher.openProfile(getActivity());
                break;
            }

            default: {
                onUnknownAction(item.url);
                break;
            }
        }
    }

    public final void initRecyclerView() {

        // Fetched once so every row's click handler uses this instance for filter lookups.
        UserManager userManager = UserManager.getInstance();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerView.Adapter<InfoViewHolder>() {
            @Override
            public int getItemCount() {
                return items.size();
            }

            @NonNull
            @Override
            public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new InfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_usercenter_setting_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull InfoViewHolder holder, int position) {
                MenuItem item = items.get(position);
                holder.showInfo(item.title, item.iconRes);

                // The arrow shows only when there is no subtitle; otherwise the subtitle text
                // takes its place.
                holder.itemView.findViewById(R.id.moreIv).setVisibility(TextUtils.isEmpty(item.subtitle)?View.VISIBLE:View.GONE);
                holder.setTextById(R.id.moreTv, TextUtils.isEmpty(item.subtitle)?"":item.subtitle);
                // Captures the position and item from this bind and passes them to the filter as
                // index and item.
                holder.itemView.setOnClickListener(v -> {
                    onItemClick(userManager, position, item, v);
                });

                bindExtraItem(holder, item);
            }

        };
        recyclerView.setAdapter(adapter);

        // Cached items take priority; otherwise the rows stay empty until the user manager's live
        // data emits, observed only for the view's lifetime.
        ArrayList<MenuItem> cachedItems = getCachedItems();
        if (cachedItems != null && !cachedItems.isEmpty()) {
            this.items = cachedItems;
            adapter.notifyDataSetChanged();
        } else {
            userManager.getMenuItemsLiveData().observe(getViewLifecycleOwner(), items -> onItemsLoaded(items));
        }
    }

    /**
     * load the task cards from the server
     */
    public final void loadUserCenterTabs() {
        // With reward features off no request is made and the task panel keeps what the layout
        // holds.
        if(!Services.getProvider().isRewardEnabled()) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("flags", "usercenter");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Services.getProvider().getRequest(ServerUrls.getWebBaseUrl(), "v1/OtherTabs", params, new RemoteApi.ResponseCallback() {
            @Override
            public void onResponse(JSONObject result) {
                try {
                    // Expects the cards under model.tabs.usercenter; a response without model
                    // throws inside the try and is caught, leaving the panel unchanged.
                    JSONObject tabsJSON = result != null ? result.optJSONObject("model").optJSONObject("tabs") : null;

                    if (tabsJSON != null && tabsJSON.has("usercenter")) {
                        String tabsStr = tabsJSON.opt("usercenter").toString();
                        TypeToken<ArrayList<ActionCard>> token = new TypeToken<ArrayList<ActionCard>>() {
                        };
                        // The usercenter value is turned back into text and parsed by
                        // QfqStringUtil.fromJson with the list type taken from the token.
                        ArrayList<ActionCard> actionCards = (ArrayList<ActionCard>) QfqStringUtil.fromJson(tabsStr, token.getType());
                        if (actionCards != null && !actionCards.isEmpty()) {
                            LinearLayout taskPnl = (LinearLayout) findViewById(R.id.taskPnl);
                            // Old cards are removed only after a non-empty list arrives, so an
                            // empty or failed response keeps the previous cards.
                            taskPnl.removeAllViews();

                            for(ActionCard card : actionCards) {
                                // Counts added views, not list entries, so skipped cards do not
                                // use up the two slots.
                                if (taskPnl.getChildCount() >= 2) {
                                    //限制只有两项数据
                                    break;
                                }

                                // Download cards with action 4 whose package is already installed
                                // are skipped.
                                if(card.action == 4 && card.actionSetting != null && AdUtils.isPackageInstalled(getActivity(), card.actionSetting.packageName, "{}")) {
                                    //如果应用已被安装，不显示该卡片
                                    continue;
                                }

                                // Inflated without a parent and added to the panel below; the
                                // button text depends on whether the action is 4.
                                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_usercenter_task_item, null);
                                ((TextView) itemView.findViewById(R.id.titleTv)).setText(card.title);
                                ((TextView) itemView.findViewById(R.id.descTv)).setText(card.desc);
                                ((TextView) itemView.findViewById(R.id.moreTv)).setText(card.action == 4 ? "下载领取" : "立即查看");
                                ImageLoader.loadImage(getActivity(), card.icon, (ImageView) itemView.findViewById(R.id.imageIv));

                                itemView.setOnClickListener(v -> {
                                    // A card without action settings does nothing on tap and sends
                                    // no statistic.
                                    if (card.actionSetting == null) {
                                        return;
                                    }

                                    // Action 7 opens a link, 6 opens a titled page and 4 starts a
                                    // download; any other code only sends the statistic.
                                    switch (card.action) {
                                        case 7: {
                                            //普通链接
                                            AdUtils.openLink(1, card.actionSetting.url, null, getActivity());
                                            break;
                                        }
                                        case 6: {
                                            //WebView
                                            WebPageLauncher.openTitledPage(getActivity(), card.actionSetting.url, card.title);
                                            break;
                                        }
                                        case 4: {
                                            AdUtils.startDownload(getActivity(), card.actionSetting.url, card.actionSetting.name, "", "{}");
                                            break;
                                        }
                                    }

                                    // Runs after each handled action code and also for unlisted
                                    // codes, with the card id prefixed by usercenter_.
                                    reportStatistic("usercenter_" + card.id, ""); //任务流入点击率统计
                                });

                                taskPnl.addView(itemView);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String error) {

            }
        });
    }
}
