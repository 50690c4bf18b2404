-- 终端(设备)：机构路径形如 #parent#child#，最后位置
CREATE TABLE IF NOT EXISTS farm_device (
    did               VARCHAR(64) NOT NULL PRIMARY KEY,
    group_path        VARCHAR(512),
    create_uid        VARCHAR(64),
    enterprise_name   VARCHAR(128),
    vehicle_type_id   VARCHAR(64),
    vehicle_type_name VARCHAR(64),
    vehicle_model_id  VARCHAR(64),
    job_type          VARCHAR(64),
    job_equipment     VARCHAR(64),
    terminal_category INT,
    province          VARCHAR(64),
    lon               DOUBLE,
    lat               DOUBLE,
    gps_time          DATETIME
) DEFAULT CHARSET = utf8mb4;

-- 终端每日作业：当天最后定位时间与位置，作业面积、时长和数据量
CREATE TABLE IF NOT EXISTS farm_device_day (
    did        VARCHAR(64) NOT NULL,
    gps_time   DATETIME    NOT NULL,
    province   VARCHAR(64),
    lon        DOUBLE,
    lat        DOUBLE,
    job_area   DOUBLE,
    job_time   DOUBLE,
    data_count BIGINT,
    PRIMARY KEY (did, gps_time)
) DEFAULT CHARSET = utf8mb4;

-- 设备累计统计；按日、周、月、年的分表 farm_day_yyyyMMdd 等以 LIKE farm_statistics 建立
CREATE TABLE IF NOT EXISTS farm_statistics (
    did                  VARCHAR(64) NOT NULL PRIMARY KEY,
    vehicle_type_name    VARCHAR(64),
    vehicle_model_id     VARCHAR(64),
    job_area             DOUBLE,
    job_time             BIGINT,
    mileage              DOUBLE,
    total_dose           DOUBLE,
    total_bundle_weight  DOUBLE,
    total_fertilization  DOUBLE,
    total_bundles        INT,
    total_drying_weight  DOUBLE,
    total_plot_yield     DOUBLE
) DEFAULT CHARSET = utf8mb4;

-- 企业每月回传数据统计
CREATE TABLE IF NOT EXISTS farm_return_data_details (
    id              VARCHAR(64) NOT NULL PRIMARY KEY,
    gps_time        VARCHAR(16),
    create_uid      VARCHAR(64),
    enterprise_name VARCHAR(128),
    total           INT,
    rom             INT,
    rom_return      INT,
    rom_data_count  BIGINT,
    rom_day         INT,
    aps             INT,
    aps_return      INT,
    aps_data_count  BIGINT,
    aps_day         INT
) DEFAULT CHARSET = utf8mb4;

-- 作业记录(TDengine 数据源)：ts 为作业结束时间，work_day 为其 yyyyMMdd
CREATE TABLE IF NOT EXISTS farm_work (
    ts               DATETIME NOT NULL,
    work_day         CHAR(8)  NOT NULL,
    province         VARCHAR(64),
    category_c_name  VARCHAR(64),
    work_area        DOUBLE,
    work_distance    DOUBLE,
    work_time        DOUBLE,
    field_center_lon DOUBLE,
    field_center_lat DOUBLE
) DEFAULT CHARSET = utf8mb4;
