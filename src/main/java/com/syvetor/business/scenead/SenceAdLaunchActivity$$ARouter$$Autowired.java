/*
 * Copies two string extras from the activity's intent into its type and param fields. A field
 * keeps its current value when the intent has no extras or lacks that key. SenceAdLaunchActivity
 * reads these fields in onCreate, so injection has to happen before then.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;

public class SenceAdLaunchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object object) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SenceAdLaunchActivity target = (SenceAdLaunchActivity) object;
    target.type = target.getIntent().getExtras() == null ? target.type : target.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), target.type);
    target.param = target.getIntent().getExtras() == null ? target.param : target.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), target.param);
  }
}
