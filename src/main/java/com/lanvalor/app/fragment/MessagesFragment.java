/*
 * Shows the user's conversations in four tabs and routes taps on them to other screens. Three
 * message tabs (ClickMessage 1 active, 2 my dates, 3 matches) load through getMessage into a
 * MessageAdapter. The booked tab (ClickMessage 4) loads through getDate into a BookedDateAdapter.
 * ClickMessage is shared state read by the tab clicks, the search watcher, pull-to-refresh,
 * onResume and the socket listeners, and socket events reload the current message tab. onResume
 * registers the socket listeners and connects, onPause removes them, and onDestroy disconnects.
 */
package com.lanvalor.app.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DatabaseReference;
import com.squareup.picasso.Picasso;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.createdate.BookedDateAdapter;
import com.lanvalor.app.adapter.message.MessageAdapter;
import com.lanvalor.app.modal.date.DateListData;
import com.lanvalor.app.modal.date.DateListModal;
import com.lanvalor.app.modal.message.BlockUsers;
import com.lanvalor.app.modal.message.MessageData;
import com.lanvalor.app.modal.message.MessageModal;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.SupportFragment;
import com.lanvalor.app.support.WouYouApplication;
import com.lanvalor.app.ui.date.DateDetailActivity;
import com.lanvalor.app.ui.date.SelectDateActivity;
import com.lanvalor.app.ui.date.request.ViewDateRequestActivity;
import com.lanvalor.app.ui.message.DateChatRoomActivity;
import com.lanvalor.app.ui.message.MessageAboutDateActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.Serializable;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import me.dkzwm.smoothrefreshlayout.RefreshingListenerAdapter;
import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;
import me.dkzwm.smoothrefreshlayout.extra.header.ClassicHeader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the item-click listener for both adapters it builds, so a row tap in either list comes
 * back to one of the two onItemClick overloads.
 */
public class MessagesFragment extends SupportFragment implements MessageAdapter.OnItemClickListener,  BookedDateAdapter.OnItemClickListener {
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.img_add)
    ImageView img_add;
    @BindView(R.id.img_cal)
    ImageView img_cal;
    @BindView(R.id.img_note)
    ImageView img_note;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout refreshLayout;
    @BindView(R.id.smoothRefreshLayout1)
    SmoothRefreshLayout refreshLayout1;
    @BindView(R.id.smoothRefreshLayout2)
    SmoothRefreshLayout refreshLayout2;

    ImageView img_search, img_search1, img_cross;
    TextView txt_hometitle;
    LinearLayout spndateType;
    @BindView(R.id.ll_booked)
    LinearLayout ll_booked;
    @BindView(R.id.mbookedRecyclerview)
    RecyclerView mbookedRecyclerview;
    AutoCompleteTextView edt_search;

    @BindView(R.id.txt_active)
    TextView txt_active;
    @BindView(R.id.txt_mydates)
    TextView txt_mydates;
    @BindView(R.id.txt_matches)
    TextView txt_matches;
    @BindView(R.id.txt_booked)
    TextView txt_booked;

    @BindView(R.id.txt_mon)
    TextView txt_mon;
    @BindView(R.id.txt_tue)
    TextView txt_tue;
    @BindView(R.id.txt_wed)
    TextView txt_wed;
    @BindView(R.id.txt_thu)
    TextView txt_thu;
    @BindView(R.id.txt_fri)
    TextView txt_fri;
    @BindView(R.id.txt_sat)
    TextView txt_sat;
    @BindView(R.id.txt_sun)
    TextView txt_sun;
    @BindView(R.id.txt_one)
    TextView txt_one;
    @BindView(R.id.txt_two)
    TextView txt_two;
    @BindView(R.id.txt_three)
    TextView txt_three;
    @BindView(R.id.txt_four)
    TextView txt_four;
    @BindView(R.id.txt_five)
    TextView txt_five;
    @BindView(R.id.txt_six)
    TextView txt_six;
    @BindView(R.id.txt_seven)
    TextView txt_seven;
    @BindView(R.id.txt_month)
    TextView txt_month;
    @BindView(R.id.no_txt)
    LinearLayout no_txt;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    /**
     * Copies of this under the adapter listener types, handed to each newly built adapter because
     * inside the Callback anonymous classes this would mean the callback.
     */
    MessageAdapter.OnItemClickListener listener = this;
    BookedDateAdapter.OnItemClickListener listener1=this;
    /**
     * Rows of the current message tab, replaced by each successful getMessage and reset to an
     * empty list on a tab click; the search watcher reads it to decide whether to filter.
     */
    List<MessageModal> dataList;
    /**
     * Rows of the booked tab, replaced by each successful getDate.
     */
    List<DateListModal> bookeddatelist;
    /**
     * Rebuilt from scratch on every successful message load rather than updated in place.
     */
    MessageAdapter dateAdapter;
    BookedDateAdapter bookedDateAdapter;
    /**
     * Created in the first onResume; every network callback calls isShowing on it, so a response
     * must not arrive before that first resume.
     */
    private Dialog mProgressDialog;
    private DatabaseReference mUserDatabase;
    /**
     * Written by the connect and disconnect listeners; no other code in this class reads it.
     */
    private Boolean isConnected = true;
    private DatabaseReference mUserDatabase1;
    /**
     * year, month and day receive today's date in getDate's success branch.
     */
    int year, month, day, enddate, startDate;
    UserModal userModal;
    String otheruserName;
    /**
     * Selected tab: 1 active, 2 my dates, 3 matches, 4 booked. getMessage builds no request for 4,
     * so code that reloads through getMessage leaves the booked list unchanged.
     */
    public int ClickMessage = 1;
    /**
     * Only ever set to 1 in the code shown; passed to getDate as its interval and once to
     * getMessage as a tab number.
     */
    public int ClickType = 1;
    /**
     * Set by the block-list scan in the message onItemClick and read right after to pick which
     * block alert to show.
     */
    boolean blockByMe;

    AppSettings appSettings;
    WouYouApplication app;
    /**
     * Reset to false before each block-list scan, so a block found on an earlier tap does not
     * carry over.
     */
    boolean isBlock = false;
    /**
     * Block list from the latest successful getMessage response; onItemClick scans it to decide
     * whether a conversation may open.
     */
    List<BlockUsers> blockedUsers;
    /**
     * Socket fetched from the application object on each onResume.
     */
    private Socket mSocket;

    /**
     * Socket callbacks are hopped onto the main thread with runOnUiThread, and skipped once the
     * fragment has no activity, since getActivity() returns null after detach.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isConnected) {
                            isConnected = true;
                        }
                    }
                });
            }
        }
    };

    /**
     * Marks the socket as disconnected and logs it on the main thread.
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("RoundedImageView", "diconnected");
                        isConnected = false;
                    }
                });
            }
        }
    };

    /**
     * Registered for both the connect-error and connect-timeout events, so both only log.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("RoundedImageView", "Error connecting");
                    }
                });
            }
        }
    };

    /**
     * Each chat event reloads the selected tab. With ClickMessage 4, getMessage(4) builds no
     * request and returns, so the booked list is not refreshed by socket events.
     */
    private Emitter.Listener chatRequestDate = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getMessage(ClickMessage);
                    }
                });
            }
        }
    };
    /**
     * Reloads the selected message tab when the server reports that a date request was accepted.
     */
    private Emitter.Listener chatAcceptDate = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getMessage(ClickMessage);
                    }
                });
            }
        }
    };
    /**
     * Reloads the selected tab so the newest message shows in its row.
     */
    private Emitter.Listener lastmessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getMessage(ClickMessage);
                    }
                });
            }
        }
    };
    /**
     * Same reload as the other chat events, for the heart-confirmation event.
     */
    private Emitter.Listener confirmHeart = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getMessage(ClickMessage);
                    }
                });
            }
        }
    };


    /**
     * Search and title views live in the host activity's layout, not in this fragment's, so they
     * are looked up through getActivity() and put into title mode: title and search icon shown,
     * search field and close icon hidden.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        preEffort();

        View view = inflater.inflate(R.layout.fragment_messages, container, false);
        img_search = getActivity().findViewById(R.id.img_search);
        edt_search = getActivity().findViewById(R.id.edt_search);
        txt_hometitle = getActivity().findViewById(R.id.txt_hometitle);
        spndateType = getActivity().findViewById(R.id.spndateType);
        img_search1 = getActivity().findViewById(R.id.img_search1);
        img_cross = getActivity().findViewById(R.id.img_cross);
        txt_hometitle.setVisibility(View.VISIBLE);
        img_search1.setVisibility(View.GONE);
        spndateType.setVisibility(View.GONE);
        img_search.setVisibility(View.VISIBLE);
        edt_search.setVisibility(View.GONE);
        img_cross.setVisibility(View.GONE);
        // Binding has to come before clickListener, which configures the bound recycler views and
        // refresh layouts.
        ButterKnife.bind(this, view);
        clickListener();
        postEffort();
        setHasOptionsMenu(true);
        // onResume reads the socket from app, and the fragment lifecycle runs onCreateView before
        // onResume.
        app = (WouYouApplication) getActivity().getApplication();

        return view;
    }

    /**
     * Removes the same eight registrations as onPause and also disconnects the shared socket.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSocket != null) {
            mSocket.disconnect();
            mSocket.off(Socket.EVENT_CONNECT, onConnect);
            mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
            mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
            mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
            mSocket.off("chatRequestDate", chatRequestDate);
            mSocket.off("chatAcceptDate", chatAcceptDate);
            mSocket.off("lastmessage", lastmessage);
            mSocket.off("confirmHeart", confirmHeart);
        }
    }

    /**
     * All listeners added in onResume are removed here and added again on the next resume. No
     * null check is needed because onResume always runs before
     * onPause and assigns mSocket.
     */
    @Override
    public void onPause() {
        super.onPause();
        mSocket.off(Socket.EVENT_CONNECT, onConnect);
        mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        mSocket.off("chatRequestDate", chatRequestDate);
        mSocket.off("chatAcceptDate", chatAcceptDate);
        mSocket.off("lastmessage", lastmessage);
        mSocket.off("confirmHeart", confirmHeart);
    }

    /**
     * One-time setup run from onCreateView. It reads the stored user, prepares both lists,
     * triggers the first load and wires the search controls and the three refresh layouts.
     */
    @Override
    public void clickListener() {

        // userModal is read here and again on each message tap, so a profile saved while the
        // screen is open is picked up on the next tap.
        appSettings = new AppSettings(getActivity());
        userModal = appSettings.getPersonDetail();

        Utils.hideSoftKeyboard(getActivity());

        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerview.setLayoutManager(gridLayoutManager);
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 1);
        mbookedRecyclerview.setLayoutManager(gridLayoutManager1);
        mbookedRecyclerview.setItemAnimator(new DefaultItemAnimator());

        // ClickType is 1 at this point, so getMessage loads the active tab to match the
        // ClickMessage value set here.
        ClickMessage = 1;
        getMessage(ClickType);


        // Closes search mode. setText("") runs the watcher synchronously, and its empty-text
        // branch hides spndateType again right after it was made visible here, and also passes the
        // empty text to the current adapter's filter.
        img_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideSoftKeyboard(getActivity());
                img_search1.setVisibility(View.GONE);
                img_search.setVisibility(View.VISIBLE);
                txt_hometitle.setVisibility(View.VISIBLE);
                spndateType.setVisibility(View.VISIBLE);
                edt_search.setText("");
                edt_search.setVisibility(View.GONE);
                img_cross.setVisibility(View.GONE);

            }
        });
        // Enters search mode: title, spinner and search icons hide, and the search field and close
        // icon appear.
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideSoftKeyboard(getActivity());
                img_search.setVisibility(View.GONE);
                txt_hometitle.setVisibility(View.GONE);
                img_search1.setVisibility(View.GONE);

                spndateType.setVisibility(View.GONE);
                edt_search.setVisibility(View.VISIBLE);
                img_cross.setVisibility(View.VISIBLE);
            }
        });

        // Every keystroke filters whichever list is visible; the focus requests keep the cursor in
        // the field while its visibility changes.
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                edt_search.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the text, by typing or through the close icon, collapses the field back
                // to the search icon and title.
                if (charSequence.toString().trim().length() == 0) {
                    img_search.setVisibility(View.VISIBLE);
                    edt_search.setVisibility(View.GONE);
                    img_search1.setVisibility(View.GONE);
                    spndateType.setVisibility(View.GONE);
                    txt_hometitle.setVisibility(View.VISIBLE);
                    Utils.hideSoftKeyboard(getActivity());
                } else {
                    img_search.setVisibility(View.GONE);
                    txt_hometitle.setVisibility(View.GONE);
                    img_search1.setVisibility(View.GONE);
                    spndateType.setVisibility(View.GONE);
                    edt_search.setVisibility(View.VISIBLE);

                }
                // On the booked tab the booked adapter is filtered, otherwise the message adapter.
                // The size checks also guard the adapter, because tab clicks install an empty list
                // before any new adapter exists.
                if (ClickMessage == 4) {
                    if (bookeddatelist != null) {
                        if (bookeddatelist.size() > 0) {
                            bookedDateAdapter.getFilter().filter(charSequence.toString());
                        }
                    }
                } else {
                    if (dataList != null) {
                        if (dataList.size() > 0) {
                            dateAdapter.getFilter().filter(charSequence.toString());
                        }
                    }
                }
                edt_search.requestFocus();

            }

            @Override
            public void afterTextChanged(Editable editable) {
                edt_search.requestFocus();
            }
        });

        // Each refresh callback waits 4000 ms on the main-thread Handler, starts a reload and
        // closes the header at once, without waiting for the network response.
        refreshLayout.setMode(4);
        refreshLayout.setHeaderView(new ClassicHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This layout and refreshLayout2 reload the selected message tab.
                        getMessage(ClickMessage);
                        refreshLayout.refreshComplete();
                    }
                }, 4000);
            }
        });
        // Pull-to-refresh for the booked list, reloading with limit 0 and the current ClickType.
        refreshLayout1.setMode(4);
        refreshLayout1.setHeaderView(new ClassicHeader(getActivity()));
        refreshLayout1.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDate(0, ClickType);
                        refreshLayout1.refreshComplete();
                    }
                }, 4000);
            }
        });

        // The listener is the same as refreshLayout's, so either layout reloads the message tab in
        // ClickMessage.
        refreshLayout2.setMode(4);
        refreshLayout2.setHeaderView(new ClassicHeader(getActivity()));
        refreshLayout2.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMessage(ClickMessage);
                        refreshLayout2.refreshComplete();
                    }
                }, 4000);
            }
        });
    }

    /**
     * Listeners are registered before the reload and before connect, so events sent right after
     * the connection reach them. The visible section and the reload follow ClickMessage, so
     * returning from another screen shows the same tab.
     */
    @Override
    public void onResume() {
        mSocket = app.getSocket();
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        mSocket.on("chatRequestDate", chatRequestDate);
        mSocket.on("chatAcceptDate", chatAcceptDate);
        mSocket.on("lastmessage", lastmessage);
        mSocket.on("confirmHeart", confirmHeart);
        // The dialog object is created on the first resume; on later resumes any dialog still
        // showing is dismissed here.
        if (mProgressDialog == null) {
            mProgressDialog = Utils.callTransparentDialog(getActivity());
        } else {
            mProgressDialog.dismiss();
        }
        if (ClickMessage == 4) {
            ll_booked.setVisibility(View.VISIBLE);
            ll_other.setVisibility(View.GONE);
            getDate(0, ClickType);
        } else {
            ll_booked.setVisibility(View.GONE);
            ll_other.setVisibility(View.VISIBLE);
            getMessage(ClickMessage);
        }

        // Connects only after all eight listeners are registered.
        mSocket.connect();
        super.onResume();
    }

    /**
     * Only forwards to the superclass; socket teardown is done in onPause and onDestroy.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Each tab click sets ClickMessage, highlights its tab, clears the old rows and starts a fresh
     * load for that tab. img_add opens date creation instead.
     */
    @OnClick({R.id.img_add, R.id.txt_active, R.id.txt_booked, R.id.txt_matches, R.id.txt_mydates})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                startActivity(new Intent(getActivity(), SelectDateActivity.class));
                break;

            // The booked tab sets ClickMessage to 4 and empties both adapters' lists, so a filter
            // or late redraw cannot show rows left from the other tab.
            case R.id.txt_booked:
                Utils.hideSoftKeyboard(getActivity());
                ll_booked.setVisibility(View.VISIBLE);
                ll_other.setVisibility(View.GONE);
                ClickType = 1;
                ClickMessage = 4;
                clearAndChangeBg(txt_booked);

                dataList = new ArrayList<>();

                bookeddatelist = new ArrayList<>();
                // ItemList is reached through the adapter class, so it is a static list shared by
                // every MessageAdapter instance; clearing it empties the adapter currently on
                // screen.
                if (MessageAdapter.ItemList != null) {
                    MessageAdapter.ItemList.clear();
                    if (dateAdapter != null)
                        dateAdapter.notifyDataSetChanged();
                }
                if (BookedDateAdapter.ItemList != null) {
                    if (bookedDateAdapter != null) {
                        BookedDateAdapter.ItemList.clear();
                        bookedDateAdapter.notifyDataSetChanged();
                    }
                }

                getDate(0, ClickType);
                break;
            // Active tab, ClickMessage 1. Only the message adapter is cleared, since the booked
            // section is hidden.
            case R.id.txt_active:
                Utils.hideSoftKeyboard(getActivity());
                ll_booked.setVisibility(View.GONE);
                ll_other.setVisibility(View.VISIBLE);
                clearAndChangeBg(txt_active);
                ClickMessage = 1;
                dataList = new ArrayList<>();
                if (MessageAdapter.ItemList != null) {
                    if (dateAdapter != null) {
                        MessageAdapter.ItemList.clear();
                        dateAdapter.notifyDataSetChanged();
                    }
                }
                getMessage(ClickMessage);
                break;
            // Matches tab, ClickMessage 3, with the same clearing and reload as the active tab.
            case R.id.txt_matches:
                Utils.hideSoftKeyboard(getActivity());
                ClickMessage = 3;
                ll_booked.setVisibility(View.GONE);
                ll_other.setVisibility(View.VISIBLE);
                clearAndChangeBg(txt_matches);
                dataList = new ArrayList<>();
                if (MessageAdapter.ItemList != null) {
                    if (dateAdapter != null) {
                        MessageAdapter.ItemList.clear();
                        dateAdapter.notifyDataSetChanged();
                    }
                }
                getMessage(ClickMessage);

                break;

            // My dates tab, ClickMessage 2.
            case R.id.txt_mydates:
                Utils.hideSoftKeyboard(getActivity());
                ClickMessage = 2;
                ll_booked.setVisibility(View.GONE);
                ll_other.setVisibility(View.VISIBLE);
                clearAndChangeBg(txt_mydates);
                dataList = new ArrayList<>();
                if (MessageAdapter.ItemList != null) {
                    if (dateAdapter != null) {
                        MessageAdapter.ItemList.clear();
                        dateAdapter.notifyDataSetChanged();
                    }
                }
                getMessage(ClickMessage);
                break;


        }
    }


    /**
     * Gives the chosen tab the basic_rectangle background and the other three button_sadow; a view
     * whose id is not one of the four tabs leaves every background unchanged.
     */
    public void clearAndChangeBg(TextView textView) {
        if (textView.getId() == R.id.txt_active) {
            txt_active.setBackgroundResource(R.drawable.basic_rectangle);
            txt_mydates.setBackgroundResource(R.drawable.button_sadow);
            txt_matches.setBackgroundResource(R.drawable.button_sadow);
            txt_booked.setBackgroundResource(R.drawable.button_sadow);
        } else if (textView.getId() == R.id.txt_mydates) {
            txt_active.setBackgroundResource(R.drawable.button_sadow);
            txt_mydates.setBackgroundResource(R.drawable.basic_rectangle);
            txt_matches.setBackgroundResource(R.drawable.button_sadow);
            txt_booked.setBackgroundResource(R.drawable.button_sadow);
        } else if (textView.getId() == R.id.txt_matches) {
            txt_active.setBackgroundResource(R.drawable.button_sadow);
            txt_mydates.setBackgroundResource(R.drawable.button_sadow);
            txt_matches.setBackgroundResource(R.drawable.basic_rectangle);
            txt_booked.setBackgroundResource(R.drawable.button_sadow);
        } else if (textView.getId() == R.id.txt_booked) {
            txt_active.setBackgroundResource(R.drawable.button_sadow);
            txt_mydates.setBackgroundResource(R.drawable.button_sadow);
            txt_matches.setBackgroundResource(R.drawable.button_sadow);
            txt_booked.setBackgroundResource(R.drawable.basic_rectangle);
        }
    }

    /**
     * msgtype picks the endpoint: 1 active, 2 my dates, 3 matches; any other value returns with no
     * request. On a body with statusCode 200 the block list and rows are replaced and a new
     * adapter is installed; other statuses only show the empty-state view and keep the old rows.
     */
    private void getMessage(final int msgtype) {
        Call<MessageData> callGetUnreadNotificationCount = null;
        HashMap<String, Object> param = new HashMap<>();
        // The request always asks with limit 0, whichever tab is loading.
        param.put("limit", 0);
        if (msgtype == 1) {

            callGetUnreadNotificationCount = RestClient.getService().getmessageActiveDates(getUserAuth(), param);
        } else if (msgtype == 2) {
            callGetUnreadNotificationCount = RestClient.getService().getMessagemyDates(getUserAuth(), param);
        } else if (msgtype == 3) {
            callGetUnreadNotificationCount = RestClient.getService().getmessageMatchesDates(getUserAuth(), param);
        }

        // only the message tabs (1-3) have a list to load
        if (callGetUnreadNotificationCount == null) {
            return;
        }

        callGetUnreadNotificationCount.enqueue(new Callback<MessageData>() {
            @Override
            public void onResponse(Call<MessageData> call, Response<MessageData> response) {
                // The progress dialog is dismissed on every path of both callbacks, success or
                // not.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    MessageData modal = response.body();
                    // statusCode comes from the response body, separate from the HTTP status
                    // already checked above.
                    if (modal.statusCode == 200) {

                        // blockedUsers takes the list from this response, so the block checks in
                        // onItemClick use the most recent load of any message tab.
                        blockedUsers = new ArrayList<>();
                        blockedUsers = modal.getBlockData();

                        // msgtype can only be 1, 2 or 3 by this point, since other values returned
                        // before the request was made.
                        if (msgtype == 1 || msgtype == 2 || msgtype == 3) {

                            no_txt.setVisibility(View.GONE);
                            dataList = new ArrayList<>();
                            dataList = modal.getData();
                            dateAdapter = new MessageAdapter(getActivity(), dataList, listener, "all");
                            mRecyclerview.setAdapter(dateAdapter);
                        }

                    } else {
                        no_txt.setVisibility(View.VISIBLE);
                    }
                } else {
                    no_txt.setVisibility(View.VISIBLE);
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(getActivity(), "", ApiError.SERVER_ERROR);
                }
            }

            // A cancelled call ends quietly; any other failure is printed, passed to ApiError with
            // the activity, and shows the empty-state view.
            @Override
            public void onFailure(Call<MessageData> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (call.isCanceled()) {
                } else {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                    no_txt.setVisibility(View.VISIBLE);
                    if (t instanceof ConnectException) {
                    }
                }
            }
        });
    }

    /**
     * Routes a tapped row. Card type 8 opens the request view and card type 9 opens the choice
     * dialog. Otherwise the stored user id is compared with the date owner's id: the owner opens
     * the chat with the chat partner or the date's message screen, and anyone else opens the chat
     * with the owner. A match in the block list shows an alert or nothing instead.
     */
    @Override
    public void onItemClick(MessageModal item, int position, int viewId) {
        // Defaults the name used in block alerts and extras to the date owner's first name; the
        // owner's confirmed-date branch replaces it with the chat partner's.
        otheruserName = Utils.capitalize(item.getUserId().getFirstName());
        // Covers every tab value this class assigns, so in practice every tap passes.
        if (ClickMessage == 1 || ClickMessage == 3 || ClickMessage == 4 || ClickMessage == 2) {
            appSettings = new AppSettings(getActivity());
            userModal = appSettings.getPersonDetail();
            // A card type of 8 opens the request screen with the date's and owner's details and
            // pageNo 1.
            if (item.getTypeOfCard() == 8) {
                Intent intent = new Intent(getActivity(), ViewDateRequestActivity.class);
                intent.putExtra("dateId", item.getId());
                intent.putExtra("dateName", item.getTitle());
                intent.putExtra("userName", Utils.capitalize(item.getUserId().getFirstName()));
                // Takes the first of the owner's images, so the owner is expected to have at least
                // one.
                intent.putExtra("userImage", item.getUserId().getImageURLs().get(0).getImageUrl());
                intent.putExtra("dateImage", item.getDateImageUrl());
                intent.putExtra("userAge", item.getUserId().getDob());
                intent.putExtra("userCity", item.getUserId().getLocation());
                intent.putExtra("dateCity", item.getLocation());
                intent.putExtra("pageNo", 1);
                startActivity(intent);
            } else if (item.getTypeOfCard() == 9) {
                AlertChooseChatConfirm(item.getTitle(), item.getDateImageUrl(), Utils.capitalize(item.getUserId().getFirstName()));

            } else if (userModal.getId() != null) {
                isBlock = false;

                // Ids are compared ignoring case, here and in each block-list scan.
                if (userModal.getId().equalsIgnoreCase(item.getUserId().getId())) {

                    if (item.isIsDateConfirm()) {
                        // A confirmed date is checked against the chat partner's id. The first
                        // matching block entry decides, and its isByMe flag picks the alert.
                        for (int i = 0; i < blockedUsers.size(); i++) {
                            if (item.getChatData().getUserId().getId().equalsIgnoreCase(blockedUsers.get(i).getUserId())) {
                                if (blockedUsers.get(i).isByMe()) {
                                    blockByMe = true;
                                } else {
                                    blockByMe = false;
                                }
                                isBlock = true;
                                break;
                            }
                        }
                        // A blocked conversation stays closed and the block alert names the
                        // chat partner.
                        if (isBlock) {
                            otheruserName = Utils.capitalize(item.getChatData().getUserId().getFirstName());
                            if (blockByMe) {
                                showAlertbyMe();
                            } else {
                                showAlertbyOther();
                            }
                        } else {
                            // The owner's chat room gets the chat partner as the other user, with
                            // both hearts and both message counts from the chat data.
                            Intent intent = new Intent(getActivity(), DateChatRoomActivity.class);
                            intent.putExtra("dateId", item.getId());
                            intent.putExtra("pageNo", 2);
                            intent.putExtra("roomId", item.getChatData().getId());
                            intent.putExtra("dateUserId", item.getUserId().getId());
                            intent.putExtra("otheruserid", item.getChatData().getUserId().getId());
                            intent.putExtra("user_name", item.getUserId().getFirstName());
                            intent.putExtra("isDateConfirm", item.isIsDateConfirm());
                            intent.putExtra("dateImage", item.getDateImageUrl());
                            intent.putExtra("dateTitle", item.getTitle());
                            intent.putExtra("otheruserName", Utils.capitalize(item.getChatData().getUserId().getFirstName()));
                            intent.putExtra("otherUserImage", item.getChatData().getUserId().getImageURLs().get(0).getImageUrl());
                            intent.putExtra("senderHeart", item.getChatData().isSenderHeart());
                            intent.putExtra("reciverHeart", item.getChatData().isReciverHeart());
                            intent.putExtra("senderMessageCount", item.getChatData().getSenderMessageCount());
                            intent.putExtra("reciverMessageCount", item.getChatData().getReciverMessageCount());
                            startActivity(intent);
                        }
                    } else {
                        // An unconfirmed date is checked against the date owner's id instead of a
                        // chat partner's.
                        for (int i = 0; i < blockedUsers.size(); i++) {
                            if (item.getUserId().getId().equalsIgnoreCase(blockedUsers.get(i).getUserId())) {
                                if (blockedUsers.get(i).isByMe()) {
                                    blockByMe = true;
                                } else {
                                    blockByMe = false;
                                }
                                isBlock = true;
                                break;
                            }
                        }
                        if (isBlock) {
                            // blocked conversations stay closed without an alert here
                        } else {
                            Intent intent = new Intent(getActivity(), MessageAboutDateActivity.class);
                            intent.putExtra("dateId", item.getId());
                            intent.putExtra("shareUrl", item.getShareUrl());
                            intent.putExtra("dateuserId", item.getUserId().getId());
                            intent.putExtra("isDateConfirm", item.isIsDateConfirm());
                            // The cast selects putExtra's Serializable overload so the whole block
                            // list travels to the next screen.
                            intent.putExtra("blockedUsers", (Serializable) blockedUsers);
                            intent.putExtra("othersName", otheruserName);
                            startActivity(intent);
                        }
                    }
                } else {
                    // For a date owned by someone else, the owner is the one checked against the
                    // block list.
                    for (int i = 0; i < blockedUsers.size(); i++) {
                        if (item.getUserId().getId().equalsIgnoreCase(blockedUsers.get(i).getUserId())) {
                            if (blockedUsers.get(i).isByMe()) {
                                blockByMe = true;
                            } else {
                                blockByMe = false;
                            }
                            isBlock = true;
                            break;
                        }
                    }

                    if (isBlock) {
                        if (blockByMe) {
                            showAlertbyMe();
                        } else {
                            showAlertbyOther();
                        }

                    } else {
                        // The other user in this chat room is the date owner, so dateUserId and
                        // otheruserid carry the same id.
                        Intent intent = new Intent(getActivity(), DateChatRoomActivity.class);
                        intent.putExtra("dateId", item.getId());
                        intent.putExtra("dateTitle", item.getTitle());
                        intent.putExtra("pageNo", 2);
                        intent.putExtra("roomId", item.getChatData().getId());

                        intent.putExtra("dateUserId", item.getUserId().getId());
                        intent.putExtra("otheruserid", item.getUserId().getId());
                        intent.putExtra("isDateConfirm", item.isIsDateConfirm());
                        intent.putExtra("dateImage", item.getDateImageUrl());

                        intent.putExtra("otheruserName", Utils.capitalize(item.getUserId().getFirstName()));
                        intent.putExtra("otherUserImage", item.getUserId().getImageURLs().get(0).getImageUrl());
                        intent.putExtra("senderHeart", item.getChatData().isSenderHeart());
                        intent.putExtra("reciverHeart", item.getChatData().isReciverHeart());
                        intent.putExtra("senderMessageCount", item.getChatData().getSenderMessageCount());
                        intent.putExtra("reciverMessageCount", item.getChatData().getReciverMessageCount());
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Shows the "you blocked" alert filled with otheruserName, which onItemClick sets before
     * calling it; the submit button only dismisses it.
     */
    public void showAlertbyMe() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), R.style.NewDialog);
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View layout = inflater.inflate(R.layout.alert_blockbyme, null);

        final TextView submit = (TextView) layout.findViewById(R.id.txt_submit);
        TextView dialogMsg_info = (TextView) layout.findViewById(R.id.dialogMsg);

        dialogMsg_info.setText(String.format(getString(R.string.youblocked), otheruserName));

        alert.setView(layout);
        final AlertDialog dialog = alert.create();


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Same layout pattern as showAlertbyMe, using the blocked-by-other layout and string.
     */
    public void showAlertbyOther() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), R.style.NewDialog);
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View layout = inflater.inflate(R.layout.alert_blockbyother, null);

        final TextView submit = (TextView) layout.findViewById(R.id.txt_submit);
        TextView dialogMsg_info = (TextView) layout.findViewById(R.id.dialogMsg);

        dialogMsg_info.setText(String.format(getString(R.string.otherblocked), otheruserName));

        alert.setView(layout);
        final AlertDialog dialog = alert.create();


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * msg becomes the title, image the date picture loaded with Picasso, and answerby is formatted
     * into the message. Outside touches do not close the dialog. Both buttons dismiss it and open
     * MainActivity, and the back-message button also passes pageNo 101.
     */
    public void AlertChooseChatConfirm(String msg, String image, String answerby) {
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View layout = inflater.inflate(R.layout.alert_chooseelse, null);
        final ImageView add_image = (ImageView) layout.findViewById(R.id.img_date);
        final TextView dialogTitle = (TextView) layout.findViewById(R.id.dialogTitle);

        final TextView dialogMsg = (TextView) layout.findViewById(R.id.leftmsg);
        final TextView dialogMsg_info = (TextView) layout.findViewById(R.id.dialogMsg);

        final TextView txt_backmsg = (TextView) layout.findViewById(R.id.txt_backmsg);
        final TextView txt_goto = (TextView) layout.findViewById(R.id.txt_goto);

        dialogTitle.setText(msg);
        dialogMsg.setText(String.format(getString(R.string.choose_conversetion), answerby));
        // The image path goes through Utils.getImageUrl and the Utils transform before Picasso
        // loads it into the date image view.
        Picasso.with(getActivity()).load(Utils.getImageUrl(image)).transform(Utils.Transfor()).into(add_image);
        alert.setView(layout);
        final androidx.appcompat.app.AlertDialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(false);

        txt_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                Intent intent2 = new Intent(getActivity(), MainActivity.class);
                startActivity(intent2);
            }
        });

        txt_backmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                Intent intent2 = new Intent(getActivity(), MainActivity.class);
                intent2.putExtra("pageNo", 101);
                startActivity(intent2);
            }
        });


        dialog.show();

    }

    /**
     * The page argument is sent as the limit parameter, and every caller passes 0. On statusCode
     * 200 the booked section is shown and the booked list and adapter are replaced; on any other
     * statusCode the booked section is hidden and the empty-state view shown.
     */
    private void getDate(int page, final int interval) {

        HashMap<String, Object> param = new HashMap<>();
        param.put("limit", page);
        RestClient.getService().getUnaddedCalendarDate(getUserAuth(), param).enqueue(new Callback<DateListData>() {
            @Override
            public void onResponse(Call<DateListData> call, Response<DateListData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    DateListData modal = response.body();
                    if (modal.statusCode == 200) {
                        ll_booked.setVisibility(View.VISIBLE);
                        no_txt.setVisibility(View.GONE);
                        // Today's date is read from the device clock and kept in the year, month
                        // and day fields.
                        Calendar calendar = Calendar.getInstance();
                        year = calendar.get(Calendar.YEAR);
                        month = calendar.get(Calendar.MONTH);
                        day = calendar.get(Calendar.DAY_OF_MONTH);

                        GregorianCalendar gCal = new GregorianCalendar(year, month, day);

                        int days = gCal.getActualMaximum(Calendar.DAY_OF_MONTH);


                        if (interval == 1) {
                            for (int i = 0; i < 7; i++) {
                            }

                        } else {
                            for (int i = 0; i < 30; i++) {
                            }
                        }
                        // Like the message list, the booked list gets a new adapter on every
                        // success, so any active search filter is not reapplied to the new rows.
                        bookeddatelist = modal.getData();
                            bookedDateAdapter = new BookedDateAdapter(getActivity(), bookeddatelist, listener1, "all");
                            mbookedRecyclerview.setAdapter(bookedDateAdapter);


                    } else {
                        no_txt.setVisibility(View.VISIBLE);
                        ll_booked.setVisibility(View.GONE);
                    }
                } else {
                    // An HTTP error shows the empty-state view and server-error dialog but does
                    // not hide the booked section.
                    no_txt.setVisibility(View.VISIBLE);
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(getActivity(), "", ApiError.SERVER_ERROR);
                }
            }

            // Same failure handling as getMessage: cancelled calls end quietly, other failures
            // show the empty-state view.
            @Override
            public void onFailure(Call<DateListData> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (call.isCanceled()) {
                } else {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                    no_txt.setVisibility(View.VISIBLE);

                    if (t instanceof ConnectException) {

                    }
                }
            }
        });
    }
    /**
     * Only a viewId of 1 opens the date detail screen, with pageNo 1; any other id from the booked
     * adapter is ignored.
     */
    @Override
    public void onItemClick(DateListModal item, int position, int viewId) {
        if (viewId == 1) {
            Intent intent = new Intent(getActivity(), DateDetailActivity.class);
            intent.putExtra("dateId", item.getId());
            intent.putExtra("dateuserId", item.getUserId().getId());
            intent.putExtra("pageNo",1);
            startActivity(intent);
        }

    }

    /**
     * Empty override; onCreateView calls it before inflating the layout.
     */
    @Override
    public void preEffort() {

    }

    /**
     * Empty override; onCreateView calls it after binding and clickListener setup.
     */
    @Override
    public void postEffort() {

    }
}
