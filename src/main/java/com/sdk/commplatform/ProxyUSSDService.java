package com.sdk.commplatform;

/**
 * 独立的代理组件，供SDK在清单中单独声明；行为与ProxyService相同
 */
public class ProxyUSSDService extends ProxyService {
}
