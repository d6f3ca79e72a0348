/*
 * Lets a request through only when gateway checking is disabled, the URL matches a configured
 * ignore entry, or an X-Authorization-gateway or X-Authorization-inner header is non-blank; any
 * other request gets an illegal-request result written to the response. Before deciding, it resets
 * and refills thread-bound state: the request/response holders, a fresh trace id, Spring request
 * attributes, and a logging MDC with trace id, client IP, URL, method, headers and parameters. The
 * finally block clears the holders again so a reused thread does not carry them into its next
 * request.
 */
package com.lc.ibps.cloud.filter;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.LogUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.core.util.string.StringValidator;
import com.lc.ibps.base.db.id.UniqueIdUtil;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.base.web.context.RequestContext;
import com.lc.ibps.cloud.config.ApplicationConfig;
import com.lc.ibps.cloud.config.GatewayConfig;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.request.RequestLocal;
import com.lc.ibps.cloud.utils.RequestUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.Ordered;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletWebRequest;

/**
 * 网关过滤器
 * 
 */
@Component
public class GatewayFilter implements Filter,Ordered {

	private Logger logger = LoggerFactory.getLogger(this.getClass());

	@Autowired
	private GatewayConfig gatewayConfig;
	@Autowired
	private ApplicationConfig applicationConfig;

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		logger.debug("gatewayFilter initial.");
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest httpRequest = (HttpServletRequest) request;
		// The request encoding has to be set before the parameters are first read at the
		// parameter-map step, or the container's default decoding applies.
		request.setCharacterEncoding("UTF-8");
		response.setCharacterEncoding("UTF-8");

		String url =httpRequest.getRequestURI();
		// Only blankness is checked at the admission test, so any non-blank value of either header
		// lets the request through.
		String fromGateway = httpRequest.getHeader("X-Authorization-gateway");// 网关标识
		String fromInner = httpRequest.getHeader("X-Authorization-inner");// 内部服务标识
		String ip =RequestUtil.getIpAddr(httpRequest);
		try {
			// Clearing first drops values that an earlier request may have left on this thread.
			RequestContext.clearHttpReqResponse();
			ContextUtil.cleanAll();
			RequestContext.setHttpServletRequest(httpRequest);
			RequestContext.setHttpServletResponse((HttpServletResponse)response);
			// One new id per request; it is logged and also stored in the MDC as traceid.
			ContextUtil.setId(UniqueIdUtil.getId());
			ServletWebRequest servletWebRequest = new ServletWebRequest(httpRequest, (HttpServletResponse)response);
			RequestContextHolder.setRequestAttributes(servletWebRequest);

			Map<String, String> outContextMap = new HashMap<String,String>();
			outContextMap.put("traceid", ContextUtil.getId());
			outContextMap.put("clientip", ip);
			outContextMap.put("url", url);
			outContextMap.put("method", httpRequest.getMethod());
			// -- 获取请求头
			Enumeration<String> headers = httpRequest.getHeaderNames();
			Map<String, String> headerMap = new HashMap<String,String>();
			while (headers.hasMoreElements()) {
				String headerName = headers.nextElement();
				// getHeader returns only the first value of a repeated header, so the map keeps
				// one value per header name.
				String headerValue = httpRequest.getHeader(headerName);
				headerMap.put(headerName, headerValue);
			}
			outContextMap.put("headers", JacksonUtil.toJsonString(headerMap));
			// --
			outContextMap.put("paramters", JacksonUtil.toJsonString(httpRequest.getParameterMap()));
			LogUtil.setMDC(outContextMap);

			logger.debug("client gateway filter.");
			logger.debug("request id is {}.", ContextUtil.getId());

			logger.debug("request url is {}.", url);
			logger.debug("local ip is {}.", ip);
			logger.debug("invoke from gateway is {}.", fromGateway);
			logger.debug("invoke from inner is {}.", fromInner);

			if(applicationConfig.isRibbonProxy()){
				RequestLocal current = new RequestLocal();
				current.setIp(ip);
				RequestLocal.setCurrent(current);
			}

			// The conditions are evaluated left to right, so isIgnore is not called when checking
			// is disabled.
			if (gatewayConfig.isDisable() || isIgnore(url) || StringUtil.isNotBlank(fromGateway) || StringUtil.isNotBlank(fromInner)) {
				logger.debug("execute next filter.");
				chain.doFilter(request, response);// 执行下一个过滤器
			} else {
				// 返回数据
				APIResult<Void> result = new APIResult<>();
				result.setState(StateEnum.ILLEGAL_REQUEST.getCode());
				result.setMessage(StateEnum.ILLEGAL_REQUEST.getText());
				result.setCause(StateEnum.ILLEGAL_REQUEST.getText());
				logger.error("{}:{}", result.getCause(), url);
				response.getWriter().print(result.toString());
			}
		} finally {
			// Runs even when the chain throws, so the holders are reset on every path.
			RequestContextHolder.resetRequestAttributes();
			RequestContext.clearHttpReqResponse();
			ContextUtil.cleanAll();
		}
	}

	@Override
	public void destroy() {
	}

	@Override
	public int getOrder() {
		return 0;
	}

	/**
	 * 配置中忽略校验的地址
	 */
	private boolean isIgnore(final String url) {
		if(BeanUtils.isEmpty(gatewayConfig.getIgnoreUrls())){
			return false;
		}
		if(gatewayConfig.getIgnoreUrls().contains(url)){
			return true;
		}
		for(String ignoreUrl:gatewayConfig.getIgnoreUrls()){
			if(StringValidator.valid(ignoreUrl, url)){
				return true;
			}
		}
		return false;
	}


}
