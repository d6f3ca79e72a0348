/*
 * Starts the full application with gateway.disable=true and checks that the filter then lets
 * requests through even without any gateway header or ignored path.
 */
package com.lc.ibps.cloud.filter;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(properties = "gateway.disable=true")
@AutoConfigureMockMvc
class GatewayDisableTest {

	@Autowired
	private MockMvc mvc;

	@Test
	void admitsAnyRequestWhenDisabled() throws Exception {
		// There is no handler for /x, so 404 shows the request got past the filter; a rejected
		// request would come back with the illegal-request body instead.
		mvc.perform(get("/x")).andExpect(status().isNotFound());
	}
}
