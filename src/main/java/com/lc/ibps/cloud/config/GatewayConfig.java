/*
 * Holds the gateway switch and the list of paths that skip the header check.
 */
package com.lc.ibps.cloud.config;

import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 网关配置
 */
@Component
public class GatewayConfig {

	@Value("${gateway.disable}")
	private boolean disable;
	// 忽略校验的地址
	@Value("${gateway.ignore-urls}")
	private List<String> ignoreUrls;

	public boolean isDisable() {
		return disable;
	}

	public List<String> getIgnoreUrls() {
		return ignoreUrls;
	}
}
