#!/usr/bin/env bash
# Starts what service-nd needs on this machine, each only if it is not running yet:
# MariaDB on 127.0.0.1:3306 (root, empty password), one-node Redis clusters on 127.0.0.1:7000 (service)
# and 7001 (tests), and the address stand-in on 127.0.0.1:7070. Runtime files go under data/.
set -e
cd "$(dirname "$0")/.."
mkdir -p data

wait_for() {
    for _ in $(seq 1 60); do
        if eval "$1" >/dev/null 2>&1; then return 0; fi
        sleep 1
    done
    echo "services: $2 did not come up" >&2
    exit 1
}

# MariaDB
if ! mysqladmin -uroot -h127.0.0.1 ping >/dev/null 2>&1; then
    if [ ! -x /usr/sbin/mariadbd ]; then
        apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
        fresh=1
    fi
    start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd
    wait_for "mysqladmin -uroot ping" MariaDB
    if [ -n "${fresh:-}" ]; then
        mysql -uroot -e "ALTER USER root@localhost IDENTIFIED VIA mysql_native_password USING PASSWORD('') OR unix_socket"
    fi
fi

# one-node Redis clusters holding all 16384 slots: 7000 for the service, 7001 for the tests
for port in 7000 7001; do
    if ! redis-cli -p $port ping >/dev/null 2>&1; then
        mkdir -p data/redis-$port
        redis-server --port $port --bind 127.0.0.1 --cluster-enabled yes --cluster-config-file nodes.conf \
            --dir "$PWD/data/redis-$port" --save "" --appendonly no --daemonize yes --logfile "$PWD/data/redis-$port/redis.log"
        wait_for "redis-cli -p $port ping" "Redis on $port"
    fi
    if redis-cli -p $port cluster info | grep -q "cluster_slots_assigned:0"; then
        redis-cli -p $port cluster addslots $(seq 0 16383) >/dev/null
    fi
    wait_for "redis-cli -p $port cluster info | grep -q cluster_state:ok" "the Redis cluster on $port"
done

# address stand-in
if ! curl -sf "http://127.0.0.1:7070/address?lon=0&lat=0" >/dev/null 2>&1; then
    nohup java stubs/AddressServer.java 7070 >data/address.log 2>&1 &
    wait_for "curl -sf 'http://127.0.0.1:7070/address?lon=0&lat=0'" "the address stand-in"
fi
echo "services: MariaDB, Redis clusters 127.0.0.1:7000 and 7001, address stand-in 127.0.0.1:7070 are up"
