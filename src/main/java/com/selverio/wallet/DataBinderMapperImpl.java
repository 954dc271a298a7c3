/*
 * Maps Android layout resource ids and view tags to the data binding classes that bind them, and
 * maps binding-variable ids to their names. A static SparseIntArray turns each of 30 app layout
 * ids into a local code from 1 to 30. getDataBinder switches on that code, checks the root view's
 * tag against one expected string and builds the matching binding. getLayoutId goes the other way,
 * from tag string to layout id, through a HashMap, and convertBrIdToString reads a SparseArray of
 * variable names. Static initialisers fill each lookup table once, and after that the tables are
 * only read.
 */
package com.selverio.wallet;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.selverio.wallet.app.tally.module.home.HomeActivityBindingImpl;
import com.selverio.wallet.dialog.BudgetMonthSetDialogBindingImpl;
import com.selverio.wallet.dialog.MenuDialogBindingImpl;
import com.selverio.wallet.dialog.MenuDialogItemBindingImpl;
import com.selverio.wallet.dialog.TextEditDialogBindingImpl;
import com.selverio.wallet.module.backup.BackupFileActivityBindingImpl;
import com.selverio.wallet.module.backup.BackupFileManagerActivityBindingImpl;
import com.selverio.wallet.module.backup.ItemBackupFileManagerBindingImpl;
import com.selverio.wallet.module.chart.ItemCategoryDataBindingImpl;
import com.selverio.wallet.module.debug.DebugActivityBindingImpl;
import com.selverio.wallet.module.edit.category.CategoryEditActivityBindingImpl;
import com.selverio.wallet.module.edit.category.CategoryManagerActivityBindingImpl;
import com.selverio.wallet.module.edit.category.CategorySortActivityBindingImpl;
import com.selverio.wallet.module.edit.category.ItemCategoryIconBindingImpl;
import com.selverio.wallet.module.edit.category.ItemCategorySortBindingImpl;
import com.selverio.wallet.module.edit.category.ItemManagerCategoryBindingImpl;
import com.selverio.wallet.module.records.RecordsActivityBindingImpl;
import com.selverio.wallet.module.search.ItemClearAllBindingImpl;
import com.selverio.wallet.module.search.ItemSearchHistoryBindingImpl;
import com.selverio.wallet.module.search.SearchActivityBindingImpl;
import com.selverio.wallet.module.setting.SettingActivityBindingImpl;
import com.selverio.wallet.tall.module.edit.EditFragmentBindingImpl;
import com.selverio.wallet.tally.module.chart.TallyChartActivityBindingImpl;
import com.selverio.wallet.tally.module.detail.RecordDetailActivityBindingImpl;
import com.selverio.wallet.tally.module.edit.RecordEditActivityBindingImpl;
import com.selverio.wallet.tally.module.edit.record.RecordCategoryItemBindingImpl;
import com.selverio.wallet.tally.module.home.MonthInfoItemBindingImpl;
import com.selverio.wallet.tally.module.home.TodayExpenseItemBindingImpl;
import com.selverio.wallet.tally.module.records.RecordDateTitleItemBindingImpl;
import com.selverio.wallet.tally.module.records.RecordItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper, so the data binding runtime calls these overrides with layout ids,
 * root views and tags.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes run from 1 to 30 with no gaps and no zero. Zero stays unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as not one of these
   * layouts. A new layout needs a new code here, a put in the static block below, a case in the
   * switch and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYSEARCH = 1;

  private static final int LAYOUT_ACTIVITYSETTING = 2;

  /**
   * This is the only layout name that starts with module_ rather than activity_ or tally_, and its
   * tag string and lookup entry use that same name.
   */
  private static final int LAYOUT_MODULEHOMEACTIVITYHOME = 3;

  private static final int LAYOUT_TALLYDIALOGMENU = 4;

  private static final int LAYOUT_TALLYDIALOGMENUITEMMENU = 5;

  private static final int LAYOUT_TALLYDIALOGSETBUDGETMONTH = 6;

  private static final int LAYOUT_TALLYDIALOGTEXTEDIT = 7;

  private static final int LAYOUT_TALLYITEMRECORDCOMMON = 8;

  private static final int LAYOUT_TALLYITEMRECORDDATETITLE = 9;

  private static final int LAYOUT_TALLYMODULEBACKUPACTIVITYBACKUPFILE = 10;

  private static final int LAYOUT_TALLYMODULEBACKUPACTIVITYFILEMANAGER = 11;

  private static final int LAYOUT_TALLYMODULEBACKUPITEMMANAGERFILE = 12;

  private static final int LAYOUT_TALLYMODULECHARTITEMCATEGORYDATA = 13;

  private static final int LAYOUT_TALLYMODULECHARTTALLYCHARTACTIVITY = 14;

  private static final int LAYOUT_TALLYMODULEDEBUGACTIVITY = 15;

  private static final int LAYOUT_TALLYMODULEDETAILRECORDDETAILACTIVITY = 16;

  private static final int LAYOUT_TALLYMODULEEDITACTIVITYRECORDEDIT = 17;

  private static final int LAYOUT_TALLYMODULEEDITCATEGORYACTIVITYEDIT = 18;

  private static final int LAYOUT_TALLYMODULEEDITCATEGORYACTIVITYMANAGER = 19;

  private static final int LAYOUT_TALLYMODULEEDITCATEGORYACTIVITYSORT = 20;

  private static final int LAYOUT_TALLYMODULEEDITCATEGORYITEMCATEGORYICON = 21;

  private static final int LAYOUT_TALLYMODULEEDITCATEGORYITEMMANAGERCATEGORY = 22;

  private static final int LAYOUT_TALLYMODULEEDITCATEGORYITEMSORT = 23;

  private static final int LAYOUT_TALLYMODULEEDITFRAGMENT = 24;

  private static final int LAYOUT_TALLYMODULEEDITITEMRECORDCATEGORY = 25;

  private static final int LAYOUT_TALLYMODULEHOMEITEMMONTHINFO = 26;

  private static final int LAYOUT_TALLYMODULEHOMEITEMTODAYEXPENSE = 27;

  private static final int LAYOUT_TALLYMODULERECORDSACTIVITY = 28;

  private static final int LAYOUT_TALLYMODULESEARCHITEMCLEARALL = 29;

  /**
   * This is the highest code and equals the number of layouts, which is also the capacity given to
   * both layout tables.
   */
  private static final int LAYOUT_TALLYMODULESEARCHITEMHISTORY = 30;

  /**
   * Keys are R.layout ids and values are the local codes above. A capacity of 30 holds every entry
   * put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Runs once when the class loads, before any getDataBinder call can read the table. For
    // example, R.layout.activity_search maps to 1, so a later lookup of that id selects the
    // LAYOUT_ACTIVITYSEARCH case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.module_home_activity_home, LAYOUT_MODULEHOMEACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_dialog_menu, LAYOUT_TALLYDIALOGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_dialog_menu_item_menu, LAYOUT_TALLYDIALOGMENUITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_dialog_set_budget_month, LAYOUT_TALLYDIALOGSETBUDGETMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_dialog_text_edit, LAYOUT_TALLYDIALOGTEXTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_item_record_common, LAYOUT_TALLYITEMRECORDCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_item_record_date_title, LAYOUT_TALLYITEMRECORDDATETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_backup_activity_backup_file, LAYOUT_TALLYMODULEBACKUPACTIVITYBACKUPFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_backup_activity_file_manager, LAYOUT_TALLYMODULEBACKUPACTIVITYFILEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_backup_item_manager_file, LAYOUT_TALLYMODULEBACKUPITEMMANAGERFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_chart_item_category_data, LAYOUT_TALLYMODULECHARTITEMCATEGORYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_chart_tally_chart_activity, LAYOUT_TALLYMODULECHARTTALLYCHARTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_debug_activity, LAYOUT_TALLYMODULEDEBUGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_detail_record_detail_activity, LAYOUT_TALLYMODULEDETAILRECORDDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_edit_activity_record_edit, LAYOUT_TALLYMODULEEDITACTIVITYRECORDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_edit_category_activity_edit, LAYOUT_TALLYMODULEEDITCATEGORYACTIVITYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_edit_category_activity_manager, LAYOUT_TALLYMODULEEDITCATEGORYACTIVITYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_edit_category_activity_sort, LAYOUT_TALLYMODULEEDITCATEGORYACTIVITYSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_edit_category_item_category_icon, LAYOUT_TALLYMODULEEDITCATEGORYITEMCATEGORYICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_edit_category_item_manager_category, LAYOUT_TALLYMODULEEDITCATEGORYITEMMANAGERCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_edit_category_item_sort, LAYOUT_TALLYMODULEEDITCATEGORYITEMSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_edit_fragment, LAYOUT_TALLYMODULEEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_edit_item_record_category, LAYOUT_TALLYMODULEEDITITEMRECORDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_home_item_month_info, LAYOUT_TALLYMODULEHOMEITEMMONTHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_home_item_today_expense, LAYOUT_TALLYMODULEHOMEITEMTODAYEXPENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_records_activity, LAYOUT_TALLYMODULERECORDSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_search_item_clear_all, LAYOUT_TALLYMODULESEARCHITEMCLEARALL);
    // This is the last entry, and the table now holds 30 pairs, one for each constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selverio.wallet.R.layout.tally_module_search_item_history, LAYOUT_TALLYMODULESEARCHITEMHISTORY);
  }

  /**
   * Builds the binding for a single root view, with three possible outcomes. A known layout with a
   * matching tag gets a binding object. A known layout with a missing or wrong tag throws. A
   * layout id that is not in the table gets null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id that is not in the table yields 0, so control skips the whole block and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The table stores only codes 1 to 30, so any positive result is a known layout.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so unknown layouts never need a tag.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding, so this throws
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact string made of the layout name plus _0. Because
      // equals is called on the literal, a tag that is not that String fails the comparison and
      // reaches the throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSEARCH: {
          // Example: a view from activity_search tagged "layout/activity_search_0" passes and gets
          // a SearchActivityBindingImpl. Any other tag, such as "layout/activity_search_1", goes
          // to the throw below.
          if ("layout/activity_search_0".equals(tag)) {
            return new SearchActivityBindingImpl(bindingComponent, view);
          }
          // A wrong tag for a known layout ends the call. The message includes the received tag so
          // the caller can see which layout the view came from.
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // HomeActivityBindingImpl is imported from the app.tally.module.home package, while the
        // home item bindings come from tally.module.home. The import decides which class is built
        // here.
        case  LAYOUT_MODULEHOMEACTIVITYHOME: {
          if ("layout/module_home_activity_home_0".equals(tag)) {
            return new HomeActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for module_home_activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYDIALOGMENU: {
          if ("layout/tally_dialog_menu_0".equals(tag)) {
            return new MenuDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_dialog_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYDIALOGMENUITEMMENU: {
          if ("layout/tally_dialog_menu_item_menu_0".equals(tag)) {
            return new MenuDialogItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_dialog_menu_item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYDIALOGSETBUDGETMONTH: {
          if ("layout/tally_dialog_set_budget_month_0".equals(tag)) {
            return new BudgetMonthSetDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_dialog_set_budget_month is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYDIALOGTEXTEDIT: {
          if ("layout/tally_dialog_text_edit_0".equals(tag)) {
            return new TextEditDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_dialog_text_edit is invalid. Received: " + tag);
        }
        // Codes 8 and 9 build bindings from the tally.module.records package even though their
        // layouts are named tally_item_record_. The switch pairs layouts and classes by code, not
        // by name.
        case  LAYOUT_TALLYITEMRECORDCOMMON: {
          if ("layout/tally_item_record_common_0".equals(tag)) {
            return new RecordItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_item_record_common is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYITEMRECORDDATETITLE: {
          if ("layout/tally_item_record_date_title_0".equals(tag)) {
            return new RecordDateTitleItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_item_record_date_title is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYMODULEBACKUPACTIVITYBACKUPFILE: {
          if ("layout/tally_module_backup_activity_backup_file_0".equals(tag)) {
            return new BackupFileActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_backup_activity_backup_file is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYMODULEBACKUPACTIVITYFILEMANAGER: {
          if ("layout/tally_module_backup_activity_file_manager_0".equals(tag)) {
            return new BackupFileManagerActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_backup_activity_file_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYMODULEBACKUPITEMMANAGERFILE: {
          if ("layout/tally_module_backup_item_manager_file_0".equals(tag)) {
            return new ItemBackupFileManagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_backup_item_manager_file is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYMODULECHARTITEMCATEGORYDATA: {
          if ("layout/tally_module_chart_item_category_data_0".equals(tag)) {
            return new ItemCategoryDataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_chart_item_category_data is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYMODULECHARTTALLYCHARTACTIVITY: {
          if ("layout/tally_module_chart_tally_chart_activity_0".equals(tag)) {
            return new TallyChartActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_chart_tally_chart_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYMODULEDEBUGACTIVITY: {
          if ("layout/tally_module_debug_activity_0".equals(tag)) {
            return new DebugActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_debug_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYMODULEDETAILRECORDDETAILACTIVITY: {
          if ("layout/tally_module_detail_record_detail_activity_0".equals(tag)) {
            return new RecordDetailActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_detail_record_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYMODULEEDITACTIVITYRECORDEDIT: {
          if ("layout/tally_module_edit_activity_record_edit_0".equals(tag)) {
            return new RecordEditActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_edit_activity_record_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYMODULEEDITCATEGORYACTIVITYEDIT: {
          if ("layout/tally_module_edit_category_activity_edit_0".equals(tag)) {
            return new CategoryEditActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_edit_category_activity_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYMODULEEDITCATEGORYACTIVITYMANAGER: {
          if ("layout/tally_module_edit_category_activity_manager_0".equals(tag)) {
            return new CategoryManagerActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_edit_category_activity_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYMODULEEDITCATEGORYACTIVITYSORT: {
          if ("layout/tally_module_edit_category_activity_sort_0".equals(tag)) {
            return new CategorySortActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_edit_category_activity_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYMODULEEDITCATEGORYITEMCATEGORYICON: {
          if ("layout/tally_module_edit_category_item_category_icon_0".equals(tag)) {
            return new ItemCategoryIconBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_edit_category_item_category_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYMODULEEDITCATEGORYITEMMANAGERCATEGORY: {
          if ("layout/tally_module_edit_category_item_manager_category_0".equals(tag)) {
            return new ItemManagerCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_edit_category_item_manager_category is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYMODULEEDITCATEGORYITEMSORT: {
          if ("layout/tally_module_edit_category_item_sort_0".equals(tag)) {
            return new ItemCategorySortBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_edit_category_item_sort is invalid. Received: " + tag);
        }
        // Code 24 builds EditFragmentBindingImpl from the tall.module.edit package, while
        // RecordEditActivityBindingImpl comes from tally.module.edit. The import decides which
        // class is used.
        case  LAYOUT_TALLYMODULEEDITFRAGMENT: {
          if ("layout/tally_module_edit_fragment_0".equals(tag)) {
            return new EditFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYMODULEEDITITEMRECORDCATEGORY: {
          if ("layout/tally_module_edit_item_record_category_0".equals(tag)) {
            return new RecordCategoryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_edit_item_record_category is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYMODULEHOMEITEMMONTHINFO: {
          if ("layout/tally_module_home_item_month_info_0".equals(tag)) {
            return new MonthInfoItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_home_item_month_info is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYMODULEHOMEITEMTODAYEXPENSE: {
          if ("layout/tally_module_home_item_today_expense_0".equals(tag)) {
            return new TodayExpenseItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_home_item_today_expense is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYMODULERECORDSACTIVITY: {
          if ("layout/tally_module_records_activity_0".equals(tag)) {
            return new RecordsActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_records_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TALLYMODULESEARCHITEMCLEARALL: {
          if ("layout/tally_module_search_item_clear_all_0".equals(tag)) {
            return new ItemClearAllBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_search_item_clear_all is invalid. Received: " + tag);
        }
        // This is the last case. The switch has no default branch, but every code from 1 to 30 has
        // a case, so a known code always returns or throws.
        case  LAYOUT_TALLYMODULESEARCHITEMHISTORY: {
          if ("layout/tally_module_search_item_history_0".equals(tag)) {
            return new ItemSearchHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tally_module_search_item_history is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table.
    return null;
  }

  /**
   * Overload for a layout that arrives as several root views. It checks its inputs the way the
   * single-view form does but builds no binding, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method, so unknown layout ids give 0 and skip the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout whose first view has no tag throws,
      // as in the single-view method.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Known layouts whose first view has a tag end here with null, and so do unknown layouts.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id, using InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, and 0 means no layout here as in
    // getDataBinder.
    if (tag == null) {
      return 0;
    }
    // Reading the nested class's static field initialises that class on first use, so its map is
    // built only when getLayoutId is first called.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives 0, so a missing key never unboxes a null into the int result. For
    // example, "layout/tally_dialog_menu_0" returns R.layout.tally_dialog_menu, while
    // "layout/tally_dialog_menu_1" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup, which is loaded on the first
   * call.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 13 gives null. For
    // example, 10 gives "vm" and 14 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers to consult along with this one; here the list has one entry, the
   * data binding library's base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call, and nothing here caches it.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the id-to-name table in its own class, so the table is built only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity is 15, and the block below adds 14 entries with ids 0 to 13.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Id 0 is "_all", and the remaining ids follow in sequence with one name each and no gaps.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "select");
      sKeys.put(3, "activity");
      sKeys.put(4, "data");
      sKeys.put(5, "type");
      sKeys.put(6, "title");
      sKeys.put(7, "content");
      sKeys.put(8, "showDivider");
      sKeys.put(9, "categoryIcon");
      sKeys.put(10, "vm");
      sKeys.put(11, "hint");
      sKeys.put(12, "text");
      // The highest id is 13, so a new variable name would take id 14 here.
      sKeys.put(13, "category");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId. Together with INTERNAL_LAYOUT_ID_LOOKUP and the tag
   * strings in getDataBinder, it must list the same 30 layouts, or the forward and reverse lookups
   * disagree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are full tag strings and values are R.layout ids, filled once when the class first
     * loads.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key is the layout name in the form layout/<name>_0, the same string getDataBinder
      // expects on a root view. A tag that passes there therefore resolves to a layout id here.
      sKeys.put("layout/activity_search_0", com.selverio.wallet.R.layout.activity_search);
      sKeys.put("layout/activity_setting_0", com.selverio.wallet.R.layout.activity_setting);
      sKeys.put("layout/module_home_activity_home_0", com.selverio.wallet.R.layout.module_home_activity_home);
      sKeys.put("layout/tally_dialog_menu_0", com.selverio.wallet.R.layout.tally_dialog_menu);
      sKeys.put("layout/tally_dialog_menu_item_menu_0", com.selverio.wallet.R.layout.tally_dialog_menu_item_menu);
      sKeys.put("layout/tally_dialog_set_budget_month_0", com.selverio.wallet.R.layout.tally_dialog_set_budget_month);
      sKeys.put("layout/tally_dialog_text_edit_0", com.selverio.wallet.R.layout.tally_dialog_text_edit);
      sKeys.put("layout/tally_item_record_common_0", com.selverio.wallet.R.layout.tally_item_record_common);
      sKeys.put("layout/tally_item_record_date_title_0", com.selverio.wallet.R.layout.tally_item_record_date_title);
      sKeys.put("layout/tally_module_backup_activity_backup_file_0", com.selverio.wallet.R.layout.tally_module_backup_activity_backup_file);
      sKeys.put("layout/tally_module_backup_activity_file_manager_0", com.selverio.wallet.R.layout.tally_module_backup_activity_file_manager);
      sKeys.put("layout/tally_module_backup_item_manager_file_0", com.selverio.wallet.R.layout.tally_module_backup_item_manager_file);
      sKeys.put("layout/tally_module_chart_item_category_data_0", com.selverio.wallet.R.layout.tally_module_chart_item_category_data);
      sKeys.put("layout/tally_module_chart_tally_chart_activity_0", com.selverio.wallet.R.layout.tally_module_chart_tally_chart_activity);
      sKeys.put("layout/tally_module_debug_activity_0", com.selverio.wallet.R.layout.tally_module_debug_activity);
      sKeys.put("layout/tally_module_detail_record_detail_activity_0", com.selverio.wallet.R.layout.tally_module_detail_record_detail_activity);
      sKeys.put("layout/tally_module_edit_activity_record_edit_0", com.selverio.wallet.R.layout.tally_module_edit_activity_record_edit);
      sKeys.put("layout/tally_module_edit_category_activity_edit_0", com.selverio.wallet.R.layout.tally_module_edit_category_activity_edit);
      sKeys.put("layout/tally_module_edit_category_activity_manager_0", com.selverio.wallet.R.layout.tally_module_edit_category_activity_manager);
      sKeys.put("layout/tally_module_edit_category_activity_sort_0", com.selverio.wallet.R.layout.tally_module_edit_category_activity_sort);
      sKeys.put("layout/tally_module_edit_category_item_category_icon_0", com.selverio.wallet.R.layout.tally_module_edit_category_item_category_icon);
      sKeys.put("layout/tally_module_edit_category_item_manager_category_0", com.selverio.wallet.R.layout.tally_module_edit_category_item_manager_category);
      sKeys.put("layout/tally_module_edit_category_item_sort_0", com.selverio.wallet.R.layout.tally_module_edit_category_item_sort);
      sKeys.put("layout/tally_module_edit_fragment_0", com.selverio.wallet.R.layout.tally_module_edit_fragment);
      sKeys.put("layout/tally_module_edit_item_record_category_0", com.selverio.wallet.R.layout.tally_module_edit_item_record_category);
      sKeys.put("layout/tally_module_home_item_month_info_0", com.selverio.wallet.R.layout.tally_module_home_item_month_info);
      sKeys.put("layout/tally_module_home_item_today_expense_0", com.selverio.wallet.R.layout.tally_module_home_item_today_expense);
      sKeys.put("layout/tally_module_records_activity_0", com.selverio.wallet.R.layout.tally_module_records_activity);
      sKeys.put("layout/tally_module_search_item_clear_all_0", com.selverio.wallet.R.layout.tally_module_search_item_clear_all);
      // This is the last of 30 entries; the order of the puts does not change any lookup.
      sKeys.put("layout/tally_module_search_item_history_0", com.selverio.wallet.R.layout.tally_module_search_item_history);
    }
  }
}
