package com.lorrerel.profinanceapi.string;

import c.Metadata;

import com.lorrerel.profinanceapi.components.ApiComponent;

@Metadata(a = {1, 1, 15}, b = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006", c = {"Lcom/lorrerel/profinanceapi/managers/string/IStringManager;",
        "Lcom/lorrerel/profinanceapi/managers/IManager;", "getString", "", "id", "", "ProfinanceApi_release"})
public interface StringManager extends ApiComponent {
    public String getString(int id);
}
