/*
 * Builds the Swagger 2 description, with the Knife4j UI turned on, for handlers in the controller
 * package only. The title, description and version come from the spring.application properties.
 * The host and port that HostUtil reports go into a doc page address, which is logged at startup
 * and set as the terms-of-service URL. The createRestApi bean calls apiInfo once, so this address
 * is worked out a single time, when the context starts.
 */
package uml.tech.bigdata.servicend.config.swagger;

import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.github.xiaoymin.knife4j.spring.annotations.EnableKnife4j;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.Contact;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

import uml.tech.bigdata.servicend.util.HostUtil;

/**
 * 客户端配置类，提供接口文档访问地址
 */
@Configuration
@EnableSwagger2
@EnableKnife4j
public class SwaggerConfig {

    Log log = LogFactory.get();
    @Value("${spring.application.name}")
    private String springApplicationName;
    @Value("${spring.application.version}")
    private String springApplicationVersion;
    @Value("${spring.application.description}")
    private String springApplicationDescription;

    private HostUtil hostUtil;
    /**
     * Constructor injection makes HostUtil required: this configuration cannot be created until a
     * HostUtil bean exists.
     */
    public SwaggerConfig(HostUtil hostUtil) {
        this.hostUtil = hostUtil;
    }

    @Bean
    public Docket createRestApi() {
        // Handlers outside the controller package never appear in the docs, whatever their paths
        // are.
        return new Docket(DocumentationType.SWAGGER_2)
                .apiInfo(apiInfo())
                .select()
                .apis(RequestHandlerSelectors.basePackage("uml.tech.bigdata.servicend.controller"))
                .paths(PathSelectors.any())
                .build();
    }

    private ApiInfo apiInfo() {
        String docName = "doc.html";
        String termsOfServiceUrl = StrUtil.format("http://{}:{}/{}", hostUtil.getHost().getHostAddress(), hostUtil.getServerPort(), docName);
        log.info(StrUtil.format("Doc：    {}", termsOfServiceUrl));
        return new ApiInfoBuilder()
                .title(StrUtil.format("{}", springApplicationName))
                .description(springApplicationDescription)
                .termsOfServiceUrl(termsOfServiceUrl)
                .contact(new Contact("示例团队", "https://contact.example", "contact@contact.example"))
                .version(springApplicationVersion)
                .build();
    }

}
