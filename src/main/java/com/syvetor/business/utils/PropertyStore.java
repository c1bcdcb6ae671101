/*
 * Keeps string key-value pairs in a Properties file at StoragePaths.backupDir through a lazily
 * created singleton. Reads and writes both do nothing unless AdDebugSwitch is enabled and the
 * permission with the decoded name is granted. putValue creates the directories and the file
 * before saveProperty rewrites the whole file. getValue falls back to the default on any failure.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import unnamed.StoragePaths;
import unnamed.AdDebugSwitch;

public class PropertyStore {

    /**
     * Declared volatile so that another thread passing the unlocked null check in getInstance sees
     * a fully constructed instance.
     */
    private volatile static PropertyStore instance;

    private PropertyStore(){}

    public static PropertyStore getInstance() {

        if(instance == null) {
            synchronized (PropertyStore.class) {
                if(instance == null) {
                    instance = new PropertyStore();
                }
            }
        }
        return instance;
    }


    /**
     * Loads the existing entries before opening the output stream, because FileOutputStream
     * truncates the file and opening it first would lose the old keys. The file is then rewritten
     * with every old entry plus the new or replaced one.
     */
    private void saveProperty(String filePath, String key, String value){
        if (!AdDebugSwitch.isEnabled() || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        final Properties properties = new Properties();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            properties.load(inputStream);
            outputStream = new FileOutputStream(filePath);
            properties.setProperty(key, value);
            // 这里没有所谓的追加，如果propertyFile中已经有相同的key存在，它会先清空原有的key，再写入给定的key
            properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try{
                if(inputStream != null){
                    inputStream.close();
                }
                if(outputStream != null){
                    outputStream.close();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /*保存 Properties 文件*/
    public synchronized void putValue(String key, String value){
        if (!AdDebugSwitch.isEnabled() || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        // appRoot and then dataRoot are made with mkdir, which creates only the last path level.
        // backupDir is then created as an empty file so that the FileInputStream in saveProperty
        // can open it.
        File appBackFil=new File(StoragePaths.appRoot);
        if (!appBackFil.exists()) {
            appBackFil.mkdir();
        }
        File dirBackFil=new File(StoragePaths.dataRoot);
        if (!dirBackFil.exists()) {
            dirBackFil.mkdir();
        }
        File backFil=new File(StoragePaths.backupDir);
        if (!backFil.exists()){
            try {
                backFil.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        saveProperty(StoragePaths.backupDir,key,value);
    }

    /*获取 Properties 文件内容*/
    public synchronized String getValue(String key, String defaultValue){
        if (!AdDebugSwitch.isEnabled() || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return defaultValue;
        }
        // A missing or unreadable file gives defaultValue, just as a missing key does;
        // try-with-resources closes the stream.
        final Properties properties = new Properties();
        try (FileInputStream s = new FileInputStream(StoragePaths.backupDir)) {
            properties.load(s);
            return properties.getProperty(key,defaultValue);
        }catch(Exception e){
            return defaultValue;
        }
    }

}
