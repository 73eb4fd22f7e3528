// Stand-in for the Plusedroid generics app description, which is not served.
package com.plusedroid.generics.model;

public class AppInfoModel {

    private final String packageName;

    public AppInfoModel(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        return packageName;
    }
}
