/*
 * Runs the full application with "/open" and "/pub/.*" as ignored paths and checks when the filter
 * admits a request, what it returns on rejection, and what it logs.
 */
package com.lc.ibps.cloud.filter;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(properties = "gateway.ignore-urls=/open,/pub/.*")
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class GatewayFilterTest {

	@Autowired
	private MockMvc mvc;

	@Test
	void admitsByHeaderOrIgnoredUrl() throws Exception {
		// Each admitted request gets 404 because nothing is mapped there, so 404 means the filter
		// passed it on; a non-blank gateway header, a non-blank inner header or a path fully
		// matching an ignored pattern each lets the request through.
		mvc.perform(get("/x").header("X-Authorization-gateway", "1")).andExpect(status().isNotFound());
		mvc.perform(get("/x").header("X-Authorization-inner", "1")).andExpect(status().isNotFound());
		mvc.perform(get("/open")).andExpect(status().isNotFound());
		mvc.perform(get("/pub/a")).andExpect(status().isNotFound());
		// "/opens" only partly matches "/open", and a whitespace-only header counts as absent, so
		// this request is rejected; the expected 200 shows rejection answers with an OK status and
		// a JSON body, not a 404.
		mvc.perform(get("/opens").header("X-Authorization-gateway", " ")).andExpect(status().isOk());
	}

	@Test
	void rejectsWithIllegalRequestJson() throws Exception {
		// Rejection writes the serialized APIResult, with 403 as state and the illegal-request
		// text in both message and cause.
		mvc.perform(get("/x")).andExpect(content().string("{\"state\":403,\"message\":\"非法请求\",\"cause\":\"非法请求\"}"));
	}

	@Test
	void logsTraceIdAndClientIp(CapturedOutput output) throws Exception {
		mvc.perform(get("/x").header("X-Forwarded-For", "10.1.2.3, 10.0.0.1"));
		// The pattern requires one bracketed word token, logged with "request id is" and the same
		// token, to appear again on a later line reporting "local ip is 10.1.2.3.", so the trace
		// id stays the same for the whole request and the IP is the first X-Forwarded-For entry.
		assertTrue(Pattern.compile("\\[(\\w+)\\].*request id is \\1\\.[\\s\\S]*\\[\\1\\].*local ip is 10\\.1\\.2\\.3\\.").matcher(output.getOut()).find());
	}
}
