/*
 * Integration tests that start the whole Spring context and drive the four rights endpoints
 * through MockMvc. Bodies are written with single quotes and converted by json(), and call() posts
 * them and parses the reply envelope. Expected maps rest on the org data for user u1. The
 * Jackson-mode test reruns the template test with a property switched on, so both modes must
 * answer alike.
 */
package com.lc.ibps.common.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.api.base.constants.StateEnum;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 通过HTTP测试权限服务的四个接口
 */
@SpringBootTest
@AutoConfigureMockMvc
class RightsProviderTest {
	/**
	 * Permission map the org data yields for user u1, keyed by enum name; several tests reuse it.
	 */
	private static final String U1 = "{'EMPLOYEE':['u1'],'ROLE':['r1','r2'],'ORG':['o1'],'POSITION':['p1']}";
	/**
	 * Column a has no rights, b needs role r9 which u1 lacks, c is a combination column.
	 */
	private static final String COLUMNS = "[{'n':'a'},{'n':'b','rights':[{'type':'role','rightsId':'r9'}]},{'n':'c','addType':'combination'}]";
	/**
	 * Button b requires type none, which never passes.
	 */
	private static final String BUTTONS = "{'function_buttons':[{'n':'a'},{'n':'b','rights':[{'type':'none'}]}]}";
	private final ObjectMapper mapper = new ObjectMapper();
	@Autowired
	private MockMvc mvc;
	@Autowired
	private ConfigurableEnvironment environment;

	/** 单引号换为双引号 */
	private static String json(String text) {
		// Lets JSON be written in Java strings without escapes; no test value contains an
		// apostrophe.
		return text.replace('\'', '"');
	}

	private JsonNode call(String path, String body) throws Exception {
		// Posts the body as JSON, demands HTTP 200 and returns the whole APIResult envelope.
		String response = mvc.perform(post("/rights/" + path).contentType(MediaType.APPLICATION_JSON).content(json(body)))
				.andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
		return mapper.readTree(response);
	}

	private JsonNode permissionsMap(String userId) throws Exception {
		return mapper.readTree(mvc.perform(get("/rights/getPermissionsMap").param("userId", userId))
				.andReturn().getResponse().getContentAsString()).get("data");
	}

	@Test
	void getPermissionsMapTakesTheUsersIdsFromTheOrgService() throws Exception {
		assertEquals(mapper.readTree(json(U1)), permissionsMap("u1"));
		// A user unknown to the org data keeps only its own id as EMPLOYEE; types with no ids are
		// left out.
		assertEquals(mapper.readTree(json("{'EMPLOYEE':['nobody']}")), permissionsMap("nobody"));
		mvc.perform(get("/rights/getPermissionsMap")).andExpect(status().isBadRequest());
	}

	@Test
	void hasRightFollowsTheRuleOfEachType() throws Exception {
		String map = ",'permissionsMap':" + U1 + "}";
		// "x,r1" is split and r1 matches u1's roles.
		assertEquals(true, call("hasRight", "{'type':'role','rightsId':'x,r1'" + map).at("/data").asBoolean());
		assertEquals(false, call("hasRight", "{'type':'role','rightsId':'r3'" + map).at("/data").asBoolean());
		// No rightsId means no ids, so the org check fails.
		assertEquals(false, call("hasRight", "{'type':'org'" + map).at("/data").asBoolean());
		// Without a permission map, a role check fails.
		assertEquals(false, call("hasRight", "{'type':'role','rightsId':'r1'}").at("/data").asBoolean());
		// all passes with neither ids nor map.
		assertEquals(true, call("hasRight", "{'type':'all'}").at("/data").asBoolean());
		assertEquals(false, call("hasRight", "{'type':'none','rightsId':'r1'" + map).at("/data").asBoolean());
		// An unknown type is reported as a rights configuration error, not as an HTTP failure.
		JsonNode failed = call("hasRight", "{'type':'nosuch','rightsId':'r1'" + map);
		assertEquals(StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getCode(), failed.get("state").asInt());
		assertEquals(false, failed.get("success").asBoolean());
	}

	@Test
	void filterRightKeepsItemsWithoutRightsOrWithPassingRights() throws Exception {
		String body = "{'permissionsMap':" + U1 + ",'rightsList':[{'n':'a'},{'n':'b','rights':[{'type':'role','rightsId':'r1'}]},"
				+ "{'n':'c','rights':[{'type':'org','rightsId':'o9'}]}]}";
		// c is dropped because u1 belongs to o1, not o9; the result comes back as JSON text.
		assertEquals(json("[{'n':'a'},{'n':'b','rights':[{'type':'role','rightsId':'r1'}]}]"), call("filterRight", body).get("data").asText());
	}

	@Test
	void filterRightsFiltersTemplatesAndButtons() throws Exception {
		// Serialising a string gives a quoted JSON string, so each template field carries JSON
		// text, matching the String fields of DataTemplateTplVo.
		String columns = mapper.writeValueAsString(json(COLUMNS)), buttons = mapper.writeValueAsString(json(BUTTONS));
		String template = "{'queryColumns':" + columns + ",'displayColumns':" + columns + ",'functionButtons':" + buttons
				+ ",'exportColumns':" + mapper.writeValueAsString(json("{'fields':" + COLUMNS + "}")) + "}";
		JsonNode data = call("filterRights", "{'userId':'u1','dialogsButtons':" + buttons + ",'rightsList':[" + template + "]}").get("data");
		// b fails on r9 while a and c remain.
		String filtered = json("[{'n':'a'},{'n':'c','addType':'combination'}]");
		String filteredButtons = json("{'function_buttons':[{'n':'a'}]}");
		assertEquals(mapper.readTree(json(U1)), data.get("permissionsMap"));
		assertEquals(filteredButtons, data.get("dialogsButtons").asText());
		JsonNode tpl = data.at("/rightsList/0");
		assertEquals(filtered, tpl.get("queryColumns").asText());
		assertEquals(filtered, tpl.get("displayColumns").asText());
		// origDisplayColumns is expected to lose combination column c but keep b unfiltered.
		assertEquals(json("[{'n':'a'},{'n':'b','rights':[{'type':'role','rightsId':'r9'}]}]"), tpl.get("origDisplayColumns").asText());
		assertEquals(filteredButtons, tpl.get("functionButtons").asText());
		assertEquals(json("{'fields':" + filtered + "}"), tpl.get("exportColumns").asText());
		// With rightsFilter true, displayColumns is returned unchanged, b included.
		assertEquals(json(COLUMNS), call("filterRights", "{'rightsFilter':true,'rightsList':[" + template + "]}")
				.at("/data/rightsList/0/displayColumns").asText());
		// Without templates the list stays null rather than empty.
		assertEquals(true, call("filterRights", "{'userId':'u1'}").at("/data/rightsList").isNull());
		// An unknown type inside a template fails the whole call.
		assertEquals(false, call("filterRights", "{'rightsList':[{'queryColumns':" + columns.replace("role", "nosuch") + "}]}").at("/success").asBoolean());
	}

	@Test
	void filterRightsAnswersTheSameInJacksonMode() throws Exception {
		// addFirst makes this source win over the others; finally removes it so later tests run in
		// the default mode.
		environment.getPropertySources().addFirst(new MapPropertySource("jackson", Map.of("com.lc.ibps.form.build.jackson", true)));
		try {
			filterRightsFiltersTemplatesAndButtons();
		} finally {
			environment.getPropertySources().remove("jackson");
		}
	}
}
