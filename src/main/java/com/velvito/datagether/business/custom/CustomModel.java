/*
 * Model for the customization page. It holds the fixed tab names and fetches the saved selection
 * as a list of strings from the customization data endpoint.
 */
package com.velvito.datagether.business.custom;

import com.frodo.app.framework.controller.AbstractModel;
import com.frodo.app.framework.controller.MainController;
import com.velvito.datagether.core.ApiClient;

import java.util.List;

import rx.Observable;

public class CustomModel extends AbstractModel {

  /**
   * getTabNames returns this array itself, so a change made by a caller is seen everywhere.
   */
  private static String[] tabNames = new String[] {"能源", "化工"};

  public static String[] getTabNames() {
    return tabNames;
  }

  public CustomModel(MainController controller) {
    super(controller);
  }

  public final Observable<List<String>> fetchCustomizationData() {
    return ApiClient.fetchStringList(controller, "/customization/getCustomizationData", null);
  }
}
