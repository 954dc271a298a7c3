/*
 * Converts a list of words to a JSON array string for a greenDAO column, and converts that string
 * back, using a new Gson instance on each call.
 */
package com.selverio.wallet.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores a word list as JSON text and back.
 */
public class MnemonicConverter implements PropertyConverter<List<String>, String> {
    @Override
    public String convertToDatabaseValue(List<String> mnemonic) {
        // Null and empty lists both become a null column value, so an empty list is read back as
        // null rather than as an empty list.
        if (mnemonic == null || mnemonic.size() == 0) {
            return null;
        } else {
            return new Gson().toJson(mnemonic);
        }
    }

    @Override
    public List<String> convertToEntityProperty(String mnemonic) {
        if (mnemonic == null) {
            return null;
        } else {
            Type type = new TypeToken<List<String>>(){}.getType();
            return new Gson().fromJson(mnemonic, type);
        }
    }
}
