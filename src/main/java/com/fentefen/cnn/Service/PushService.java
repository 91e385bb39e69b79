/*
 * Extends the push library's common service without adding any behaviour.
 */
package com.fentefen.cnn.Service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
