/*
 * Binds the nine views of the net info property layout to NetInfoPropertyFragment's fields through
 * ButterKnife. bind finds each id in source and casts it to the field's type, and unbind nulls the
 * same nine fields. The fragment's initDetail and getScrollableView read these fields, so both
 * depend on bind having run.
 */
package net.torsania.crm.ui.activity.netinfo.fragment;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.InfoLayout;

public class NetInfoPropertyFragment$$ViewBinder<T extends NetInfoPropertyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups are required and run in field order. A missing id stops binding at that field with an
   * error that names it, and the later fields stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_netinfo_property_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.fragment_netinfo_property_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_property_num, "field 'num'");
    target.num = finder.castView(view, R.id.fragment_netinfo_property_num, "field 'num'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_property_type, "field 'type'");
    target.type = finder.castView(view, R.id.fragment_netinfo_property_type, "field 'type'");
    // The field called source receives a view found in the source parameter; the two share only
    // the name.
    view = finder.findRequiredView(source, R.id.fragment_netinfo_property_source, "field 'source'");
    target.source = finder.castView(view, R.id.fragment_netinfo_property_source, "field 'source'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_property_entername, "field 'enterName'");
    target.enterName = finder.castView(view, R.id.fragment_netinfo_property_entername, "field 'enterName'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_property_regdate, "field 'regDate'");
    target.regDate = finder.castView(view, R.id.fragment_netinfo_property_regdate, "field 'regDate'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_property_ip, "field 'ip'");
    target.ip = finder.castView(view, R.id.fragment_netinfo_property_ip, "field 'ip'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_property_address, "field 'address'");
    target.address = finder.castView(view, R.id.fragment_netinfo_property_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_property_allot_staff, "field 'allotStaff'");
    target.allotStaff = finder.castView(view, R.id.fragment_netinfo_property_allot_staff, "field 'allotStaff'");
  }

  /**
   * After this, initDetail would dereference null fields, so it must not run once the views are
   * unbound.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.num = null;
    target.type = null;
    target.source = null;
    target.enterName = null;
    target.regDate = null;
    target.ip = null;
    target.address = null;
    target.allotStaff = null;
  }
}
