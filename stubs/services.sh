#!/usr/bin/env bash
# Starts what service-nd needs on this machine, each only if it is not running yet:
# MariaDB on 127.0.0.1:3306 (root, empty password), a one-node Redis cluster on 127.0.0.1:7000
# and the address stand-in on 127.0.0.1:7070. Runtime files go under data/.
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

# one-node Redis cluster holding all 16384 slots
if ! redis-cli -p 7000 ping >/dev/null 2>&1; then
    mkdir -p data/redis-7000
    redis-server --port 7000 --bind 127.0.0.1 --cluster-enabled yes --cluster-config-file nodes.conf \
        --dir "$PWD/data/redis-7000" --save "" --appendonly no --daemonize yes --logfile "$PWD/data/redis-7000/redis.log"
    wait_for "redis-cli -p 7000 ping" "Redis on 7000"
fi
if redis-cli -p 7000 cluster info | grep -q "cluster_slots_assigned:0"; then
    redis-cli -p 7000 cluster addslots $(seq 0 16383) >/dev/null
fi
wait_for "redis-cli -p 7000 cluster info | grep -q cluster_state:ok" "the Redis cluster"

# address stand-in
if ! curl -sf "http://127.0.0.1:7070/address?lon=0&lat=0" >/dev/null 2>&1; then
    nohup java stubs/AddressServer.java 7070 >data/address.log 2>&1 &
    wait_for "curl -sf 'http://127.0.0.1:7070/address?lon=0&lat=0'" "the address stand-in"
fi
echo "services: MariaDB, Redis cluster 127.0.0.1:7000 and address stand-in 127.0.0.1:7070 are up"
