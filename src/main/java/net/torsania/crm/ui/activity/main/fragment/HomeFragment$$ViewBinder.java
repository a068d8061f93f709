/*
 * Binds the home fragment's thirty layout views into the matching fields of a HomeFragment, and
 * clears those same fields again. bind runs the same two steps for each view: it looks the id up
 * in source, then casts the result to the field's type and stores it. unbind nulls every field
 * that bind set, so the views can be released while the fragment object lives on.
 */
package net.torsania.crm.ui.activity.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * The type bound lets bind write directly into the target's fields. Those fields are reached
 * without accessors from this same package, so they must not be private in HomeFragment.
 */
public class HomeFragment$$ViewBinder<T extends net.torsania.crm.ui.activity.main.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup, and each pair of lines overwrites it before the next
    // field is set.
    View view;
    // findRequiredView fails with an error naming the field if the id is absent from source.
    // castView then converts the found view to the declared field type and fails the same way on a
    // type mismatch, so a layout change shows up at bind time rather than later.
    view = finder.findRequiredView(source, R.id.act_main_net_data, "field 'tvNetdata'");
    target.tvNetdata = finder.castView(view, R.id.act_main_net_data, "field 'tvNetdata'");
    view = finder.findRequiredView(source, R.id.act_main_customer, "field 'llCustomer'");
    target.llCustomer = finder.castView(view, R.id.act_main_customer, "field 'llCustomer'");
    view = finder.findRequiredView(source, R.id.act_main_contacts, "field 'llContacts'");
    target.llContacts = finder.castView(view, R.id.act_main_contacts, "field 'llContacts'");
    view = finder.findRequiredView(source, R.id.act_main_netinfo, "field 'tvNetinfo'");
    target.tvNetinfo = finder.castView(view, R.id.act_main_netinfo, "field 'tvNetinfo'");
    view = finder.findRequiredView(source, R.id.act_main_task, "field 'tvTask'");
    target.tvTask = finder.castView(view, R.id.act_main_task, "field 'tvTask'");
    view = finder.findRequiredView(source, R.id.act_main_todo_thing, "field 'tvTodoThing'");
    target.tvTodoThing = finder.castView(view, R.id.act_main_todo_thing, "field 'tvTodoThing'");
    // vTaskCount and vTodoThingCount are declared as plain View, so the found view is stored
    // without a cast.
    view = finder.findRequiredView(source, R.id.act_main_task_count, "field 'vTaskCount'");
    target.vTaskCount = view;
    view = finder.findRequiredView(source, R.id.act_main_todo_thing_count, "field 'vTodoThingCount'");
    target.vTodoThingCount = view;
    view = finder.findRequiredView(source, R.id.act_main_complex_search, "field 'ivComplexSearch'");
    target.ivComplexSearch = finder.castView(view, R.id.act_main_complex_search, "field 'ivComplexSearch'");
    view = finder.findRequiredView(source, R.id.act_main_netinfo_count, "field 'tvNetinfoCount'");
    target.tvNetinfoCount = finder.castView(view, R.id.act_main_netinfo_count, "field 'tvNetinfoCount'");
    view = finder.findRequiredView(source, R.id.act_main_brand, "field 'llBrand'");
    target.llBrand = finder.castView(view, R.id.act_main_brand, "field 'llBrand'");
    view = finder.findRequiredView(source, R.id.act_main_patent, "field 'llPatent'");
    target.llPatent = finder.castView(view, R.id.act_main_patent, "field 'llPatent'");
    view = finder.findRequiredView(source, R.id.act_main_scan_papers, "field 'llScanPapers'");
    target.llScanPapers = finder.castView(view, R.id.act_main_scan_papers, "field 'llScanPapers'");
    view = finder.findRequiredView(source, R.id.act_main_share, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.act_main_share, "field 'llShare'");
    view = finder.findRequiredView(source, R.id.act_main_income, "field 'llIncome'");
    target.llIncome = finder.castView(view, R.id.act_main_income, "field 'llIncome'");
    // Most ids carry the act_main_ prefix, but a few use fragment_home_ or fragment_homt_. The id
    // and the description text in each pair must name the same view and field.
    view = finder.findRequiredView(source, R.id.fragment_home_checking_in, "field 'llCheckingIn'");
    target.llCheckingIn = finder.castView(view, R.id.fragment_home_checking_in, "field 'llCheckingIn'");
    view = finder.findRequiredView(source, R.id.act_main_performance, "field 'llPerformance'");
    target.llPerformance = finder.castView(view, R.id.act_main_performance, "field 'llPerformance'");
    view = finder.findRequiredView(source, R.id.act_main_performance_date, "field 'tvPerformanceDate'");
    target.tvPerformanceDate = finder.castView(view, R.id.act_main_performance_date, "field 'tvPerformanceDate'");
    view = finder.findRequiredView(source, R.id.act_main_performance_viewpager, "field 'performanceViewPager'");
    target.performanceViewPager = finder.castView(view, R.id.act_main_performance_viewpager, "field 'performanceViewPager'");
    view = finder.findRequiredView(source, R.id.act_main_performance_day, "field 'tvPerformanceDay'");
    target.tvPerformanceDay = finder.castView(view, R.id.act_main_performance_day, "field 'tvPerformanceDay'");
    view = finder.findRequiredView(source, R.id.act_main_performance_month, "field 'tvPerformanceMonth'");
    target.tvPerformanceMonth = finder.castView(view, R.id.act_main_performance_month, "field 'tvPerformanceMonth'");
    view = finder.findRequiredView(source, R.id.act_main_activity, "field 'llActivity'");
    target.llActivity = finder.castView(view, R.id.act_main_activity, "field 'llActivity'");
    view = finder.findRequiredView(source, R.id.fragment_home_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.fragment_home_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.fragment_home_netinfo_recyclerview, "field 'discreteScrollView'");
    target.discreteScrollView = finder.castView(view, R.id.fragment_home_netinfo_recyclerview, "field 'discreteScrollView'");
    view = finder.findRequiredView(source, R.id.fragment_home_netinfo_hint, "field 'tvNetinfoHint'");
    target.tvNetinfoHint = finder.castView(view, R.id.fragment_home_netinfo_hint, "field 'tvNetinfoHint'");
    view = finder.findRequiredView(source, R.id.fragment_home_business_recyclerview, "field 'businessRecyclerView'");
    target.businessRecyclerView = finder.castView(view, R.id.fragment_home_business_recyclerview, "field 'businessRecyclerView'");
    view = finder.findRequiredView(source, R.id.fragment_home_business_expandlayout, "field 'expandableLayoutBusiness'");
    target.expandableLayoutBusiness = finder.castView(view, R.id.fragment_home_business_expandlayout, "field 'expandableLayoutBusiness'");
    view = finder.findRequiredView(source, R.id.fragment_home_business_view_all, "field 'tvBusinessViewAll'");
    target.tvBusinessViewAll = finder.castView(view, R.id.fragment_home_business_view_all, "field 'tvBusinessViewAll'");
    view = finder.findRequiredView(source, R.id.fragment_homt_meeting, "field 'llMeeting'");
    target.llMeeting = finder.castView(view, R.id.fragment_homt_meeting, "field 'llMeeting'");
    view = finder.findRequiredView(source, R.id.act_main_tiger, "field 'llTiger'");
    target.llTiger = finder.castView(view, R.id.act_main_tiger, "field 'llTiger'");
  }

  /**
   * unbind touches exactly the fields assigned in bind. Any field added to bind needs a matching
   * null here, or the fragment keeps a reference to a view hierarchy that has been torn down.
   */
  @Override
  public void unbind(T target) {
    target.tvNetdata = null;
    target.llCustomer = null;
    target.llContacts = null;
    target.tvNetinfo = null;
    target.tvTask = null;
    target.tvTodoThing = null;
    target.vTaskCount = null;
    target.vTodoThingCount = null;
    target.ivComplexSearch = null;
    target.tvNetinfoCount = null;
    target.llBrand = null;
    target.llPatent = null;
    target.llScanPapers = null;
    target.llShare = null;
    target.llIncome = null;
    target.llCheckingIn = null;
    target.llPerformance = null;
    target.tvPerformanceDate = null;
    target.performanceViewPager = null;
    target.tvPerformanceDay = null;
    target.tvPerformanceMonth = null;
    target.llActivity = null;
    target.ivHead = null;
    target.discreteScrollView = null;
    target.tvNetinfoHint = null;
    target.businessRecyclerView = null;
    target.expandableLayoutBusiness = null;
    target.tvBusinessViewAll = null;
    target.llMeeting = null;
    target.llTiger = null;
  }
}
