package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/**
 * 应用的 FileProvider（安装包等文件通过 content:// 地址交给其他应用）
 */
public class VipGiftFileProvider extends FileProvider {
}
