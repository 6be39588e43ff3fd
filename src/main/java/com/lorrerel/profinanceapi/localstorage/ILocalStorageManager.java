/*
 * Declares generic put and get by string key over four stores: per user and common, each plain or
 * encrypted. Each get takes a default value of the same type T as its result.
 */
package com.lorrerel.profinanceapi.localstorage;

/** Key/value storage of the app, per user and common, plain and encrypted. */
public interface ILocalStorageManager {
   <T> void putToUser(String key, T value);

   <T> T getFromUser(String key, T defaultValue);

   /**
    * Existence checks are declared only for the two user stores, plain and encrypted.
    */
   boolean isExistInUser(String key);

   <T> void putEncryptToUser(String key, T value);

   <T> T getEncryptFromUser(String key, T defaultValue);

   boolean isExistInEncryptedUser(String key);

   <T> void putToCommon(String key, T value);

   <T> T getFromCommon(String key, T defaultValue);

   <T> void putEncryptToCommon(String key, T value);

   <T> T getEncryptFromCommon(String key, T defaultValue);
}
