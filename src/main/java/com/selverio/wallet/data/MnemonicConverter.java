package com.selverio.wallet.data;

import d.b.b.a0.a;
import d.b.b.f_2;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The Object overloads cast and then hand off to the typed ones. A value of any other type throws
 * ClassCastException.
 */
public class MnemonicConverter {
    @SuppressWarnings("unchecked")
    public Object convertToDatabaseValue(Object o) {
        return convertToDatabaseValue((List<String>) o);
    }

    public Object convertToEntityProperty(Object o) {
        return convertToEntityProperty((String) o);
    }

    public String convertToDatabaseValue(List<String> mnemonic) {
        // An empty list is stored as null, just like a null list, so reading it back gives null
        // and not an empty list.
        if (mnemonic == null || mnemonic.size() == 0) {
            return null;
        } else {
            return new f_2().s(mnemonic);
        }
    }

    public List<String> convertToEntityProperty(String mnemonic) {
        if (mnemonic == null) {
            return null;
        } else {
            f_2 gson = new f_2();
            // The anonymous subclass keeps List<String> as its generic superclass, which
            // List.class alone cannot carry.
            Type type = new a<List<String>>(){}.getType();
            List<String> list = gson.k(mnemonic, type);
            return list;
        }
    }
}
