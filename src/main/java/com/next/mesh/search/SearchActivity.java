/*
 * Search screen that keeps a local search history, shows hot-search terms from the server, and
 * opens a results screen chosen by the flag extra. initEventAndData builds the views and loads
 * history rows from RecordsDaijinjuanDao into tempList. It mirrors them in reverse into
 * searchRecordsList, copies up to 15 into searchRecordsList2 for the history labels, and fetches
 * hot terms asynchronously. Typing re-queries the history by substring. The search button and
 * label taps route a term by flag to DailySpecialsActivity, SupplierListActivity or
 * LogisticsDetailsActivity, while the keyboard search key only stores the term.
 */
package com.next.mesh.search;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.bean.HotSearchBean;
import com.next.mesh.classification.SupplierListActivity;
import com.next.mesh.home.DailySpecialsActivity;
import com.next.mesh.home.LogisticsDetailsActivity;
import com.next.mesh.http.Http;
import com.next.mesh.utils.Instance;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Hot-search labels. This field is set by SearchActivity_ViewBinding rather than in initView.
     */
    LabelsView labelsView;
    /**
     * History labels, found inside the inflated history view by initRecordsView.
     */
    LabelsView labels2;
    private RecordsDaijinjuanDao recordsDao;
    private View recordsHistoryView;
    private CleanableEditView searchContentEt;
    private TextView tv_search;
    private LinearLayout searchRecordsLl;
    private ImageView clearAllRecordsTv;
    /**
     * tempList holds history in stored order and searchRecordsList holds its reverse. reversedList
     * must run after every change to tempList to keep the two in step.
     */
    private List<String> tempList, searchRecordsList;
    private List<String> list_lable = new ArrayList<>();
    private Gson gson = new Gson();

    /**
     * Snapshot for labels2, filled once in initEventAndData; later changes to searchRecordsList do
     * not reach it.
     */
    private List<String> searchRecordsList2 = new ArrayList<>();
    /**
     * Routing key taken from the launching intent. The handlers call flag.equals, so the intent
     * must supply it, and any value other than the four checked starts nothing.
     */
    private String flag = "";

    @Override
    protected void initEventAndData() {
        flag = getIntent().getStringExtra("flag");
        initView();
        // initRecordsView must run before the addView below, which attaches the inflated history
        // view.
        initRecordsView();
        searchRecordsLl.addView(recordsHistoryView);
        // initData creates searchRecordsList, so it must run before the copy loop below.
        initData();
        // at most 15 history entries are shown
        for (int i = 0; i < 15; i++) {
            // The guard stops at the end of the list: with 4 records, indices 0 to 3 are copied,
            // and with 20, only the first 15 of the reversed list are.
            if (i <= searchRecordsList.size() - 1) {
                searchRecordsList2.add("" + searchRecordsList.get(i));
            }

        }
        // bindAdapter reads searchRecordsList2, so it runs only after the copy.
        bindAdapter();

        initListener();
        httpHotSearch();

        // This listener is used only until httpHotSearch installs its own on success.
        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // setText fires the TextWatcher added in initListener, so queryData runs before
                // the new screen starts.
                searchContentEt.setText(list_lable.get(position));
                if (flag.equals("天天特价")) {
                    startActivity(new Intent(SearchActivity.this, DailySpecialsActivity.class).putExtra("flag", flag).
                            putExtra("str", list_lable.get(position)));
                }

                if (flag.equals("库存丝网")) {
                    startActivity(new Intent(SearchActivity.this, DailySpecialsActivity.class).putExtra("flag", flag).
                            putExtra("str", list_lable.get(position)));
                }
                if (flag.equals("home")) {
                    Intent intent = new Intent(SearchActivity.this, SupplierListActivity.class);
                    intent.putExtra("str", list_lable.get(position));
                    startActivity(intent);
                }
               // The logistics route passes empty id and left_id values and a fixed title under
               // letf_name.
               if (flag.equals("wuliu")){
                    startActivity(new Intent(SearchActivity.this, LogisticsDetailsActivity.class).putExtra("str", list_lable.get(position))
                            .putExtra("id", "").putExtra("left_id", "").putExtra("letf_name", "物流详情"));
                }



                // Closes search after routing, so Back skips this screen. The replacement listener
                // set in httpHotSearch does not do this.
                finish();
            }
        });
        // Clears any selection and allows only one selected hot label at a time; httpHotSearch
        // repeats this after it resets the labels.
        labelsView.clearAllSelect();
        labelsView.setSelectType(LabelsView.SelectType.SINGLE);
    }

    private void initView() {
        searchContentEt = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        searchRecordsLl = findViewById(R.id.search_content_show_ll);
        searchContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String tempStr = s.toString().trim();
                if (!"".equals(tempStr) && !TextUtils.isEmpty(tempStr)) {

                }
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed here, so surrounding spaces reach neither the history table
                // nor the next screen.
                String tempStr = searchContentEt.getText().toString().trim();
                // Blank input is not stored, because isHasRecord reports it as already present,
                // but routing still runs with the empty string.
                recordsDao.addRecords(tempStr);
                if (flag.equals("天天特价")) {
                    startActivity(new Intent(SearchActivity.this, DailySpecialsActivity.class).putExtra("flag", flag).putExtra("str", tempStr));
                }

                if (flag.equals("库存丝网")) {
                    startActivity(new Intent(SearchActivity.this, DailySpecialsActivity.class).putExtra("flag", flag).putExtra("str", tempStr));
                }
                if (flag.equals("home")) {
                    Intent intent = new Intent(SearchActivity.this, SupplierListActivity.class);
                    intent.putExtra("str", tempStr);
                    startActivity(intent);
                }
                if (flag.equals("wuliu")){
                    startActivity(new Intent(SearchActivity.this, LogisticsDetailsActivity.class).putExtra("str", tempStr)
                            .putExtra("id", "").putExtra("left_id", "").putExtra("letf_name", "物流详情"));
                }

                // Finishes even when no flag matched, so the screen can close without opening
                // anything.
                finish();
            }
        });
    }

    private void queryData() {
        searchRecordsLl.setVisibility(View.VISIBLE);
        // Untrimmed text is used, so a leading space narrows the match to names that contain that
        // space.
        String tempName = searchContentEt.getText().toString();
        // tempList is rebuilt from the matches only, so clearing the field (pattern %%) brings
        // back the full history.
        tempList.clear();
        tempList.addAll(recordsDao.querySimlarRecord(tempName));
        // Only searchRecordsList and the container's visibility change here; labels2 keeps its
        // startup labels.
        reversedList();
        checkRecordsSize();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_all_records_tv:
                // Clearing tempList and then reversing empties searchRecordsList too, which
                // matches the emptied table.
                tempList.clear();
                reversedList();
                recordsDao.deleteAllRecords();
                searchRecordsLl.setVisibility(View.GONE);
                break;
            // Clicks on the back view reach this case through SearchActivity_ViewBinding.
            case R.id.back:
                finish();
                break;
        }
    }

    private void initListener() {
        clearAllRecordsTv.setOnClickListener(this);
        searchContentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; other actions fall through to the
                // return.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchContentEt.getText().toString().length() > 0) {
                        String searchText = searchContentEt.getText().toString();

                        // The existence check runs before addRecords, so a repeated term is not
                        // appended to tempList a second time.
                        if (!recordsDao.isHasRecord(searchText)) {
                            tempList.add(searchText);
                        }
                        recordsDao.addRecords(searchText);
                        reversedList();
                        checkRecordsSize();
                        searchRecordsLl.setVisibility(View.VISIBLE);
                    }
                }

                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });
        searchContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-queries on every edit, including programmatic setText calls from label taps.
                queryData();
            }
        });
    }

    private void bindAdapter() {

        // The LabelTextProvider shows each string unchanged.
        labels2.setLabels(searchRecordsList2, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });


        labels2.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView text, Object data, int position) {
                // Unlike the hot-search listener set in initEventAndData, this one leaves the
                // activity open after routing.
                searchContentEt.setText(searchRecordsList2.get(position));
                if (flag.equals("天天特价")) {
                    startActivity(new Intent(SearchActivity.this, DailySpecialsActivity.class).putExtra("flag", flag).
                            putExtra("str", searchRecordsList2.get(position)));
                }

                if (flag.equals("库存丝网")) {
                    startActivity(new Intent(SearchActivity.this, DailySpecialsActivity.class).putExtra("flag", flag).
                            putExtra("str", searchRecordsList2.get(position)));
                }
                if (flag.equals("home")) {
                    Intent intent = new Intent(SearchActivity.this, SupplierListActivity.class);
                    intent.putExtra("str", searchRecordsList2.get(position));
                    startActivity(intent);
                }
                if (flag.equals("wuliu")){
                    startActivity(new Intent(SearchActivity.this, LogisticsDetailsActivity.class).putExtra("str", searchRecordsList2.get(position))
                            .putExtra("id", "").putExtra("left_id", "").putExtra("letf_name", "物流详情"));
                }

            }
        });
        // SINGLE selection lets at most one history label appear selected at a time.
        labels2.clearAllSelect();
        labels2.setSelectType(LabelsView.SelectType.SINGLE);
    }

    private void initRecordsView() {
        // Inflated with no parent; initEventAndData attaches it to searchRecordsLl afterwards.
        recordsHistoryView = LayoutInflater.from(this).inflate(R.layout.sc_item_search_history, null);
        labels2 =  recordsHistoryView.findViewById(R.id.labels2);
        clearAllRecordsTv = recordsHistoryView.findViewById(R.id.clear_all_records_tv);
    }

    private void initData() {
        // The DAO takes the activity as the context for its database helper.
        recordsDao = new RecordsDaijinjuanDao(SearchActivity.this);
        searchRecordsList = new ArrayList<>();
        tempList = new ArrayList<>();
        tempList.addAll(recordsDao.getRecordsList());
        reversedList();
        checkRecordsSize();
    }

    private void reversedList() {
        searchRecordsList.clear();
        // Example: tempList [a, b, c] becomes searchRecordsList [c, b, a], which puts the last
        // stored term first.
        for (int i = tempList.size() - 1; i >= 0; i--) {
            searchRecordsList.add(tempList.get(i));
        }
    }

    private void checkRecordsSize() {
        // An empty history hides the whole container, including the clear button.
        if (searchRecordsList.size() == 0) {
            searchRecordsLl.setVisibility(View.GONE);
        } else {
            searchRecordsLl.setVisibility(View.VISIBLE);
        }
    }

    private void httpHotSearch() {
        // Retrofit runs the request off the main thread and, on Android, delivers this callback on
        // the main thread, so views can be updated directly.
        Http.getHttpService().hot_search().enqueue(new Callback<HotSearchBean>() {
            @Override
            public void onResponse(Call<HotSearchBean> call, Response<HotSearchBean> response) {
                HotSearchBean bean = response.body();
                // A null body or null data leaves the hot labels empty, and only the string code
                // "200" fills them.
                if (bean != null && bean.data != null) {
                    Logger.json(Instance.gson.toJson(bean));
                    if (bean.code.equals("200")) {
                        for (String s : bean.data.list) {
                            // Terms are appended to list_lable, which the click handler below
                            // indexes by label position.
                            list_lable.add(s);
                        }
                        labelsView.setLabels(list_lable, new LabelsView.LabelTextProvider<String>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, String data) {
                                return data;
                            }
                        });
                        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                            @Override
                            public void onLabelClick(TextView label, Object data, int position) {
                                // position indexes list_lable, which lines up with the labels
                                // because both come from the same list.
                                searchContentEt.setText(list_lable.get(position));
                                if (flag.equals("天天特价")) {
                                    startActivity(new Intent(SearchActivity.this, DailySpecialsActivity.class).putExtra("flag", flag).
                                            putExtra("str", list_lable.get(position)));
                                }

                                if (flag.equals("库存丝网")) {
                                    startActivity(new Intent(SearchActivity.this, DailySpecialsActivity.class).putExtra("flag", flag).
                                            putExtra("str", list_lable.get(position)));
                                }
                                if (flag.equals("home")) {
                                    Intent intent = new Intent(SearchActivity.this, SupplierListActivity.class);
                                    intent.putExtra("str", list_lable.get(position));
                                    startActivity(intent);
                                }
                                if (flag.equals("wuliu")){
                                    startActivity(new Intent(SearchActivity.this, LogisticsDetailsActivity.class).putExtra("str", list_lable.get(position))
                                            .putExtra("id", "").putExtra("left_id", "").putExtra("letf_name", "物流详情"));

                                }

                            }
                        });
                        labelsView.clearAllSelect();
                        labelsView.setSelectType(LabelsView.SelectType.SINGLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<HotSearchBean> call, Throwable t) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the et_search, tv_search, search_content_show_ll, labels and
        // back views that this screen looks up.
        return R.layout.activity_search;
    }

    @Override
    protected void onViewCreated() {

    }
}
