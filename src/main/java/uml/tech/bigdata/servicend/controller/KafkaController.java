/*
 * Declares a Swagger tag and cross-origin support, but no request mapping or endpoints.
 */
package uml.tech.bigdata.servicend.controller;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.CrossOrigin;

@Api(tags = "消息队列")
@CrossOrigin
public class KafkaController {
}
